/*
 * Shows a download screen for one book: it reads book_id from the launching intent, gives it to
 * two tab fragments in a ViewPager, then posts a book-info request whose reply fills the cover,
 * name, author and anchor views. HttpManager sends the reply back through the handler field with
 * message code 9. The handler closes the progress dialog and, when the error code is 200, stores
 * the result in bookInfoBean before calling setDetailData. The view fields are assigned by
 * DownBookActivity$$ViewBinder.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.fragment.DownIngFragment;
import com.dradera.cier.fragment.DownOverFragment;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownBookActivity extends BaseActivity {

    TextView titleBar;
    ImageView ivAlbumCover;
    TextView tvBookName;
    TextView tvBookAuthor;
    TextView tvBookAnchor;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles by position. The length must stay equal to the size of mFragments, because
     * getPageTitle indexes this array with the adapter's positions.
     */
    private final String[] mTitles = {
            "已下载",
            "下载中"
    };

    private MyPagerAdapter mAdapter;

    /**
     * Set in initView from the intent, or -1 when the extra is absent. The same value goes to both
     * fragments and to the book-info request.
     */
    private int book_id;

    /**
     * Sent unchanged with the request, because nothing in this class replaces these defaults.
     */
    private String user_id = "0";
    private String apptoken = "";
    private DownOverFragment loadedFragment;
    private DownIngFragment loadingFragment;
    private BookInfoData.ResultsBean bookInfoBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_book_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("我的下载");
        book_id = getIntent().getIntExtra("book_id", -1);
        // One Bundle instance is shared by both fragments, so each reads the same book_id
        // argument.
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book_id);
        loadedFragment = new DownOverFragment();
        loadedFragment.setArguments(bundle);
        loadingFragment = new DownIngFragment();
        loadingFragment.setArguments(bundle);
        mFragments.add(loadedFragment);
        mFragments.add(loadingFragment);
        // The adapter reads mFragments, so both fragments must be added before the adapter is set
        // on the pager.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);

    }

    @Override
    protected void initData() {

        // The request sends book_id, so it depends on initView having run first. Before that the
        // field holds 0.
        requestBookinfo();
    }

    private void setDetailData() {
        // Only the cover load is skipped when isDestroy reports the activity gone. The text views
        // below are still set.
        if (!isDestroy(activity)) {
            Glide.with(getApplicationContext())
                    .load(bookInfoBean.book_cover)
                    .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                    .into(ivAlbumCover);
        }
        tvBookName.setText(bookInfoBean.book_name);
        tvBookAuthor.setText("作者：" + bookInfoBean.author);
        tvBookAnchor.setText("播音：" + bookInfoBean.anchor);
    }

    private void requestBookinfo() {
        DialogProgressHelper.getInstance(activity)
                .showProgressDialog(activity); //请求接口弹出提示框
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",user_id);
        map.put("apptoken",apptoken);
        map.put("book_id", book_id);
        // The last argument, 9, is the message code the handler compares against to recognise this
        // reply.
        HttpManager.executeHttpPostRequest(handler, "https://audiobook.example/api/fmapp_bookinfo", map,
                9);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, whatever its code, before the response is
            // parsed.
            DialogProgressHelper.getInstance(activity)
                    .dismissProgressDialog(); // 隐藏提示框
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            if (msg.what == 9) { // 获取书籍详情接口
                BookInfoData bookInfoData = gson.fromJson(response, BookInfoData.class);
                // A null parse result or any error code other than 200 leaves bookInfoBean and the
                // header views as they were.
                if (bookInfoData != null && bookInfoData.errorcode == 200) {
                    bookInfoBean = bookInfoData.results;
                    setDetailData();
                }
            }
        }
    };

    /**设置ViewPager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages once initView has added both fragments.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView instead of creating new ones.
            return mFragments.get(position);
        }
    }

    public void onViewClicked(View view) {
        // The back image is the only view wired to this method, and a tap on it closes the
        // activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

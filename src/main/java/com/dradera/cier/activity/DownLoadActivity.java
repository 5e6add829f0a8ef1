/*
 * Shows a download screen for one book, with downloaded and in-progress fragments in two tabs and
 * a header describing the book. initView reads book_id from the intent and builds the pager.
 * initData then posts a book-info request, choosing the endpoint by channel and sending the cached
 * user id and token when the user is logged in. InterfaceManager returns the reply through the
 * handler field with message code 20. A 200 code stores the book info and calls setDetailData to
 * fill the header, including the status and two tag names.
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
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.fragment.DownLoadedFragment;
import com.dradera.cier.fragment.DownLoadingFragment;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownLoadActivity extends BaseActivity {

    TextView titleBarText;
    ImageView ivAlbumCover;
    TextView tvBookName;
    TextView tvBookAuthor;
    TextView tvBookAnchor;
    TextView tvBookStatus;
    TextView tvFirstTagName;
    TextView tvSecondTagName;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles by position. The length must match the size of mFragments, because getPageTitle
     * indexes this array directly.
     */
    private final String[] mTitles = {
            "已下载",
            "下载中"
    };

    private MyPagerAdapter mAdapter;

    /**
     * Null until a successful reply arrives. setDetailData is called only after this field is set.
     */
    private AlbumDetailBean.BookInfoBean bookInfoBean;
    /**
     * Read in initView from the intent, -1 when the extra is missing, and passed to both fragments
     * and to the request.
     */
    private int book_id;

    /**
     * Defaults for a user who is not logged in. requestBookinfo overwrites them from the cache
     * when the user is logged in.
     */
    private String user_id = "0";
    private String apptoken = "";
    private DownLoadedFragment loadedFragment;
    protected DownLoadingFragment loadingFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的下载");
        book_id = getIntent().getIntExtra("book_id", -1);
        // The same Bundle instance is given to both fragments, so each sees an identical book_id.
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book_id);
        loadedFragment = new DownLoadedFragment();
        loadedFragment.setArguments(bundle);
        loadingFragment = new DownLoadingFragment();
        loadingFragment.setArguments(bundle);
        mFragments.add(loadedFragment);
        mFragments.add(loadingFragment);
        // Both fragments must already be in mFragments, because the adapter reports its count and
        // pages from that list.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);

    }

    @Override
    protected void initData() {

        // The request sends book_id, so initView must have run first. Until then the field is 0.
        requestBookinfo();
    }

    private void setDetailData() {
        // Only the cover load depends on isDestroy. The text fields below are set in either case.
        if (!isDestroy(activity)) {
            Glide.with(getApplicationContext())
                    .load(bookInfoBean.getBook_cover())
                    .apply(GlideRequestOptions.getInstance().normalRequestOption())
                    .into(ivAlbumCover);
        }
        tvBookName.setText(bookInfoBean.getBook_name());
        tvBookAuthor.setText("作者：" + bookInfoBean.getAuthor());
        tvBookAnchor.setText("播音：" + bookInfoBean.getAnchor());
        // Status and the two tag names are shown as the bean gives them, with no label prefix,
        // unlike author and anchor.
        tvBookStatus.setText(bookInfoBean.getBook_status());
        tvFirstTagName.setText(bookInfoBean.getFirst_tag_name());
        tvSecondTagName.setText(bookInfoBean.getSecond_tag_name());
    }

    private void requestBookinfo() {
        DialogProgressHelper.getInstance(activity)
                .showProgressDialog(activity); //请求接口弹出提示框
        // When logged in, the cached user id and token replace the defaults. Otherwise the field
        // defaults are sent as they are.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        // The channel check only chooses the endpoint. The parameters and the reply code 20 are
        // the same for both.
        if (UIUtils.isFreeChannel(activity)) {
            InterfaceManager.executeHttpPostRequest(handler,
                    "https://audiobook.example/api/sogou_app_bookinfo", map, 20);
        } else {
            InterfaceManager.executeHttpPostRequest(handler,
                    "https://audiobook.example/api/app_bookinfo", map, 20);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, whatever its code, before the reply is
            // examined.
            DialogProgressHelper.getInstance(activity)
                    .dismissProgressDialog(); // 隐藏提示框
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            if (msg.what == 20) { // 获取书籍详情接口
                // The body is logged a second time under its own tag, in addition to the general
                // log above.
                MyLogger.i("REQUEST_APP_BOOKINFO", "response--" + response);
                AlbumDetailBean bookInfoData = gson.fromJson(response, AlbumDetailBean.class);
                // A null parse result or a code other than 200 leaves bookInfoBean and the header
                // unchanged.
                if (bookInfoData != null && bookInfoData.getCode() == 200) {
                    bookInfoBean = bookInfoData.getBook_info();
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
            // Two pages once initView has added the downloaded and downloading fragments.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    public void onViewClicked(View view) {
        // The back image is the only view routed here, and a tap on it finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows one book's details in a header and three tabbed fragments, and lets the user subscribe to
 * the book. initView reads book_id from the intent and builds the pager. updateView takes the
 * cached user id and token when logged in, otherwise keeping "0" and "", and then requests the
 * book info. Replies reach the handler by what code, 9 for info and 16 for subscribe. A 200 info
 * reply fills the header through setBookInfo and posts the result bean on EventBus, and a 200
 * subscribe reply requests the info again, so the button and the count come fresh from the server.
 * A ChangeBookIdEvent with refresh set swaps book_id, returns to the first tab and reloads.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.bean.StatusData;
import com.dradera.cier.event.ChangeBookIdEvent;
import com.dradera.cier.fragment.BookInfoIntroduceFragment;
import com.dradera.cier.fragment.BookInfoListFragment;
import com.dradera.cier.fragment.BookInfoSimilarFragment;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.ClickUtil;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookInfoActivity extends BaseActivity {

    TextView titleBar;
    ImageView ivBookCover;
    TextView tvBookName;
    ImageView ivAuthorImg;
    TextView tvAuthorName;
    TextView tvShareNum;
    TextView tvSubscribe;
    SlidingTabLayout slidingTab;
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Order must match the order in which initTabLayout adds the fragments, because getPageTitle
     * and getItem index both by the same position.
     */
    private String[] mTitles = {"作品", "简介", "找相似"};

    /**
     * A request made while logged out sends these defaults, "0" and an empty token.
     */
    private String book_id, user_id = "0", apptoken = "";
    /**
     * Stays null until the first successful info reply; the author-area click checks for that
     * before opening the anchor page.
     */
    private BookInfoData.ResultsBean resultsBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(ChangeBookIdEvent event) {
        MyLogger.i("ChangeBookIdEvent", "event---" + JSON.toJSONString(event));
        if (event == null)
            return;
        // Events with refresh false are ignored and the current book stays.
        if (event.isRefresh()) {
            //换了bookid重新请求书籍信息
            this.book_id = event.getBook_id();
            // Returns to the first tab before reloading, so the pager does not stay on a tab
            // holding the old book's content.
            viewPager.setCurrentItem(0);
            requestBookinfo();
        }
    }

    /**
     * getItem returns the prebuilt instances from mFragments rather than creating new ones, so
     * each tab keeps one fragment object.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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

    private MyPagerAdapter mAdapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before parsing, so any reply closes the dialog, including one with a what
            // code that no case handles.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 9:
                    //书籍专辑信息
                    MyLogger.i("REQUEST_FMAPP_BOOKINFO", "response--" + response);
                    BookInfoData infoData = gson.fromJson(response, BookInfoData.class);
                    // On any other code nothing is updated, and the views keep the previous book's
                    // data.
                    if (infoData.errorcode == 200) {
                        setBookInfo(infoData.results);
                    }
                    break;
                case 16:
                    //书籍订阅
                    StatusData data = gson.fromJson(response, StatusData.class);
                    MyLogger.i("REQUEST_FMAPP_BOOK_SUBSCRIBE", "response--" + response);
                    if (data.errorcode == 200) {
                        // Rather than editing the views locally, the book info is fetched again so
                        // the subscribe label and count come from the server.
                        requestBookinfo();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {

        book_id = getIntent().getStringExtra("book_id");

        initTabLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        super.updateView();
        // Login is checked on each call, so once the user has logged in the cached id and token
        // replace the defaults.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        requestBookinfo();
    }

    private void initTabLayout() {
        mFragments.add(new BookInfoListFragment());
        mFragments.add(new BookInfoIntroduceFragment());
        mFragments.add(new BookInfoSimilarFragment());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTab.setViewPager(viewPager, mTitles);

        // With a limit of 3, all three fragments stay alive when switching tabs instead of being
        // destroyed and recreated.
        viewPager.setOffscreenPageLimit(mFragments.size());
    }

    private void requestBookinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("book_id", book_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.app.example/api/fmapp_bookinfo", params, 9);
    }

    private void requestBookSubscribe() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("book_id", book_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.app.example/api/fmapp_book_subscribe", params, 16);
    }

    private void setBookInfo(BookInfoData.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
        tvBookName.setText(resultsBean.book_name);
        // Image loads are skipped when isDestroy reports the activity as gone, while the text
        // fields are still set.
        if (!isDestroy(activity)) {
            Glide.with(getApplicationContext()).load(resultsBean.book_cover).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into(ivBookCover);
            Glide.with(getApplicationContext()).load(resultsBean.anchor_info.author_img).
                    apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAuthorImg);
        }
        tvAuthorName.setText(resultsBean.anchor_info.author_name);
        // For example, a share_num of 12 yields "已订阅12人".
        tvShareNum.setText("已订阅" + resultsBean.share_num + "人");
        MyLogger.i("REQUEST_FMAPP_BOOK_SUBSCRIBE", "fav_info--" + resultsBean.fav_info);
        if (resultsBean.fav_info == 0) {
            tvSubscribe.setText("已订阅");
        } else {
            tvSubscribe.setText("+ 订阅");
        }

        // Posts the whole result bean to the default EventBus for any subscriber of that type.
        EventBus.getDefault().post(resultsBean);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_author_info:
                if (resultsBean == null)
                    return;
                // The book's anchor_id is forwarded under the extra key "anchor_id".
                startActivity(new Intent(activity, AnchorInfoActivity.class).putExtra("anchor_id", resultsBean.anchor_id));
                break;
            case R.id.tv_subscribe:
                // ClickUtil filters rapid repeat taps; a logged-out user is sent to LoginActivity
                // instead of subscribing.
                if (ClickUtil.isNotFastClick()) {
                    if (UIUtils.isLogin(activity)) {
                        requestBookSubscribe();
                    } else {
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_info_layout;
    }

}

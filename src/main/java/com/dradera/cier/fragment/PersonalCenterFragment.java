/*
 * Shows the user's avatar, nickname and profile above a five-page tab pager of child fragments,
 * and copies some user state into Constants. initView builds the pager. updateView runs again on
 * each LoginEvent and either requests user info or shows the logged-out header. The reply comes
 * back through the handler. The handler fills the header views if they are still bound and stores
 * the avatar, nickname, anchor flag and anchor id in Constants for other code to read.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.NewSettingActivity;
import com.dradera.cier.activity.SettingActivity;
import com.dradera.cier.bean.UserInfoData;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseFragment {
    ImageView ivUserAvatar;
    TextView ivUserName;
    TextView tvUserProfile;
    SlidingTabLayout slidingTab;
    ViewPager viewPager;
    /**
     * The adapter indexes this list and mTitles by the same position, so their order and length
     * must match.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Must have exactly one title per page in mFragments, because getPageTitle indexes this array
     * by pager position.
     */
    private String[] mTitles = new String[]{"钱包", "订阅", "下载", "已购买", "历史"};
    private MyPagerAdapter mAdapter;
    private String user_id = "0";
    private String apptoken = "";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so the dialog closes whatever the reply holds.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // user info response
                case 32:
                    MyLogger.i("REQUEST_FMAPP_USER", "response--" + response);
                    UserInfoData infoData = gson.fromJson(response, UserInfoData.class);
                    if (infoData != null && infoData.errorcode == 200) {
                        Constants.USER_AVATAR = infoData.results.avatar;
                        Constants.USER_NICKNAME = infoData.results.nickname;
                        MyLogger.i("sendMessageInLive", "USER_AVATAR--" + Constants.USER_AVATAR);
                        // The reply can arrive after unbind or detach, so the views are touched
                        // only when all of them are present. The Constants values are updated
                        // either way.
                        if (getContext() != null && ivUserAvatar != null && ivUserName != null && tvUserProfile != null) {
                            Glide.with(getContext()).load(infoData.results.avatar).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivUserAvatar);
                            ivUserName.setText(infoData.results.nickname);
                            tvUserProfile.setText(infoData.results.profile);
                            // A null or empty profile hides the line instead of leaving a blank
                            // gap.
                            if (!TextUtils.isEmpty(infoData.results.profile)) {
                                tvUserProfile.setVisibility(View.VISIBLE);
                            } else {
                                tvUserProfile.setVisibility(View.GONE);
                            }
                        }
                        // Only is_anchor equal to 1 sets the flag; 0 or any other value clears it.
                        Constants.isTypeAnchor = infoData.results.is_anchor == 1;
                        Constants.AnchorId = infoData.results.anchor_id;
                    }
                    break;
            }
        }
    };

    public static PersonalCenterFragment getInstance() {
        return new PersonalCenterFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRecvNativeMessage(Object messageEvent) {
        // Any other event type is ignored; a login refreshes the header by the same path as
        // updateView.
        if (messageEvent instanceof LoginEvent) {
            LoginEvent event = (LoginEvent) messageEvent;
            updateView();
        }
    }

    @Override
    protected void initView(View mRootView) {
        initTabLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestUserInfo();
        } else {
            // When logged out, no request is sent; the header is reset to the default avatar and a
            // fixed label, and the profile line is hidden.
            ivUserAvatar.setImageResource(R.drawable.icon_user_avatar);
            ivUserName.setText("未登录");
            tvUserProfile.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_layout;
    }

    private void initTabLayout() {
        // The order of these adds fixes each page's position and so its title in mTitles, with the
        // wallet page first.
        mFragments.add(new MyWalletFragment());
        mFragments.add(new MySubscribeFragment());
        mFragments.add(new MyDownloadFragment());
        mFragments.add(new MyBuyFragment());
        mFragments.add(new MyHistoryFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTab.setViewPager(viewPager, mTitles);
        // A limit equal to the page count, 5 here, keeps every page alive once it is created, so
        // switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(mFragments.size());
    }


    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        HttpManager.executeHttpPostRequest(handler, "https://app-server.example/api/fmapp_user", params, 32);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                if (!UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, SettingActivity.class));
                }
                break;
            case R.id.iv_user_setting:
                // Unlike the avatar, the settings icon opens its screen without checking login.
                startActivity(new Intent(activity, NewSettingActivity.class));
                break;
        }
    }


    /**
     * Serves pages directly from mFragments, so the count, titles and items all follow that list's
     * order.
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
}

/*
 * Drives the account page. It fetches the current user's profile and reward total over HTTP,
 * renders them, and routes each tap on the page to the matching screen, sending signed-out users
 * to the login screen instead. Requests go through InterfaceManager with the fragment's handler
 * and a numeric code: 73 for the profile, 151 for the reward total and 19 for the version check.
 * Replies come back as messages whose what holds that code and whose obj holds the response text.
 * The profile reply picks the anchor or the ordinary layout and publishes that status through
 * IsAnchorEvent and the shared Constants fields, which later clicks read back. A signed-in
 * LoginEvent triggers a refetch, and a signed-out one resets the views to their defaults.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.activity.AboutActivity;
import com.dradera.cier.activity.AnchorCertificateActivity;
import com.dradera.cier.activity.AnchorUserRewardActivity;
import com.dradera.cier.activity.BreadRechargeActivity;
import com.dradera.cier.activity.DailySignInActivity;
import com.dradera.cier.activity.ExchangeMallActivity;
import com.dradera.cier.activity.FeedBackActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.MyEarningsActivity;
import com.dradera.cier.activity.MyGiftActivity;
import com.dradera.cier.activity.UserDynamicActivity;
import com.dradera.cier.activity.UserFocusActivity;
import com.dradera.cier.activity.UserGroupActivity;
import com.dradera.cier.activity.UserMessageRemindActivity;
import com.dradera.cier.activity.UserRewardActivity;
import com.dradera.cier.activity.UserSettingActivity;
import com.dradera.cier.activity.UserWorksActivity;
import com.dradera.cier.bean.AnchorReceiveFenbeiBean;
import com.dradera.cier.bean.CurrentUserInfoBean;
import com.dradera.cier.bean.VersonCodeBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.IsAnchorEvent;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.utils.versonUtils.VersonUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields at the bottom are filled by MyFragment$$ViewBinder, so they are usable only
 * between that binder's bind and unbind.
 */
public class MyFragment extends BaseFragment {

    /**
     * Creates the fragment without an arguments bundle; everything it shows comes from the network
     * after login.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    /**
     * This layout must contain every id the binder requires, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Views come from the binder's field assignments, so nothing is looked up here.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * No loading here; data is fetched in updateView and on a signed-in LoginEvent.
     */
    @Override
    protected void initData() {

    }

    /**
     * Delivered on the main thread, so touching views is allowed. Any posted object arrives here,
     * but only LoginEvent is acted on, and other types pass through silently.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object event) {
        if (event instanceof LoginEvent) {
            LoginEvent loginEvent = (LoginEvent) event;
            if (loginEvent.isLoginStatus()) {
                requestGetUserInfo();
            } else {
                // Signed-out reset: it restores the placeholder avatar and texts, shows the
                // ordinary-user sections, and hides every anchor-only row and divider plus the
                // log-out row. This mirrors the non-anchor branch of reply 73.
                imgAvatar.setImageResource(R.drawable.default_avatar);
                tvNickname.setText("未登录");
                tvProfile.setText("暂无个性签名");
                tvFenbei.setText("0.0");
                ivRecommend.setVisibility(View.VISIBLE);
                layoutUserMode.setVisibility(View.VISIBLE);
                llAnchorFanszan.setVisibility(View.GONE);
                layoutAnchorMode.setVisibility(View.GONE);
                rlAnchorSignIn.setVisibility(View.GONE);
                lineAnchorSignIn.setVisibility(View.GONE);
                rlAnchorGift.setVisibility(View.GONE);
                lineAnchorGift.setVisibility(View.GONE);
                ll_logOut.setVisibility(View.GONE);
                // Other components learn of the downgrade through IsAnchorEvent. The static fields
                // are cleared too, so later layout_my_works and ll_reward_count clicks no longer
                // carry the old anchor id.
                EventBus.getDefault().post(new IsAnchorEvent(false));
                Constants.isTypeAnchor = false;
                Constants.AnchorId = "";
            }
        }
    }

    /**
     * Refreshes only when signed in; otherwise the views keep whatever the last login change left,
     * such as the signed-out defaults.
     */
    @Override
    protected void updateView() {

        if (UIUtils.isLogin(activity)) {
            requestGetUserInfo();
        }
    }


    /**
     * Receives the replies to all three requests. The no-argument Handler binds to the looper of
     * the thread that constructs the fragment, so replies are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every reply and before the isAdded check, so the progress dialog closes
            // even when the reply is dropped. After requestGetUserInfo two replies are in flight,
            // and the first one to arrive closes the dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // A reply that comes after the page is gone is dropped.
            if (!isAdded()) {
                return;
            }
            // what carries the code given to InterfaceManager when the request was sent; each case
            // parses its own bean type from obj.
            switch (msg.what) {
                case 19:
                    MyLogger.i("REQUEST_APP_VERSION_UPDATE", "response--" + response);
                    VersonCodeBean versonCodeBean = gson.fromJson(response, VersonCodeBean.class);
                    // Only a 200 code together with msg exactly equal to found counts as a result;
                    // anything else is reported as already up to date.
                    if (versonCodeBean.getCode() == 200 && versonCodeBean.getMsg().equals("found")) {
                        int curVersonCode = APPUtil.getVersionCode(activity);
                        int serverVersonCode = versonCodeBean.getInfo().getVersion_no();
                        int isUpdate = versonCodeBean.getInfo().getRemind();
                        // A prompt needs both conditions. For example, local 12, server 13, remind
                        // 1 shows the dialog, while server 13 with remind 0, or server 12, shows
                        // nothing, not even the up-to-date toast.
                        if (serverVersonCode > curVersonCode && isUpdate == 1) {//显示更新版本提示框
                            VersonUtils.getVersonUtils().showUpdateDialog(activity, versonCodeBean.getInfo());
                        }

                    } else {
                        TXToastUtil.getInstatnce().showMessage("当前最新版");
                    }
                    break;
                case 73:
                    MyLogger.i("CurrentUserInfoBean", "response--" + response);
                    // Kept in a field because the tv_setting click passes its user info on to the
                    // settings screen.
                    userInfoBean = gson.fromJson(response, CurrentUserInfoBean.class);
                    if (userInfoBean.getCode() == 200) {
                        Glide.with(activity).load(userInfoBean.getUser_info().getAvatar())
                                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                .into(imgAvatar);
                        // An empty or null nickname or profile falls back to a placeholder; the
                        // profile placeholder is the same text the signed-out reset uses.
                        tvNickname.setText(TextUtils.isEmpty(userInfoBean.getUser_info().getNickname()) ? "暂无昵称" : userInfoBean.getUser_info().getNickname());
                        tvProfile.setText(TextUtils.isEmpty(userInfoBean.getUser_info().getProfile()) ? "暂无个性签名" : userInfoBean.getUser_info().getProfile());
                        tvFenbei.setText(String.valueOf(userInfoBean.getUser_info().getFenbei()));
                        ll_logOut.setVisibility(View.VISIBLE);

                        // Stored for onViewClicked, where ll_user_reward opens the anchor or the
                        // user reward screen depending on it; only the value 1 counts as anchor.
                        is_anchor = userInfoBean.getUser_info().getIs_anchor();
                        //发送身份事件
                        EventBus.getDefault().post(new IsAnchorEvent(is_anchor == 1));
                        // Shared static state that onViewClicked reads when building the intents
                        // for layout_my_works and ll_reward_count.
                        Constants.isTypeAnchor = (is_anchor == 1);
                        Constants.AnchorId = userInfoBean.getUser_info().getAnchor_id();
                        // The two branches set opposite visibilities on the same sections, so a
                        // later reply after a status change leaves no section from the previous
                        // mode visible.
                        if (is_anchor == 1) {//主播
                            ivRecommend.setVisibility(View.GONE);
                            layoutUserMode.setVisibility(View.GONE);
                            llAnchorFanszan.setVisibility(View.VISIBLE);
                            // Fan and reward counts are written only in the anchor branch; for
                            // ordinary users these views stay hidden and keep their earlier text.
                            tvFansCount.setText(userInfoBean.getUser_info().getFans_num());
                            tvZanCount.setText(userInfoBean.getUser_info().getReward_num());

                            layoutAnchorMode.setVisibility(View.VISIBLE);
                            rlAnchorSignIn.setVisibility(View.VISIBLE);
                            lineAnchorSignIn.setVisibility(View.VISIBLE);
                            rlAnchorGift.setVisibility(View.VISIBLE);
                            lineAnchorGift.setVisibility(View.VISIBLE);
                        } else {//普通用户
                            ivRecommend.setVisibility(View.VISIBLE);
                            layoutUserMode.setVisibility(View.VISIBLE);
                            llAnchorFanszan.setVisibility(View.GONE);

                            layoutAnchorMode.setVisibility(View.GONE);
                            rlAnchorSignIn.setVisibility(View.GONE);
                            lineAnchorSignIn.setVisibility(View.GONE);
                            rlAnchorGift.setVisibility(View.GONE);
                            lineAnchorGift.setVisibility(View.GONE);
                        }


                    } else {
                        TXToastUtil.getInstatnce().showMessage(userInfoBean.getError_msg());
                    }
                    break;
                // Reply to requestRewardfenbei; a non-200 code leaves the previous total on screen
                // and shows no message.
                case 151:
                    MyLogger.i("REQUEST_APP_MY_RECEIVE_REWARDFENBEI", "response--" + response);
                    AnchorReceiveFenbeiBean anchorReceiveFenbeiBean = gson.fromJson(response, AnchorReceiveFenbeiBean.class);
                    if (anchorReceiveFenbeiBean.getCode() == 200) {
                        // The total is placed into the text view exactly as the bean returns it.
                        tvRewardCount.setText(anchorReceiveFenbeiBean.getTotalfenbei());
                    }
                    break;
            }
        }
    };


    /**
     * Null until the first profile reply is parsed; the tv_setting click checks for that before
     * reading it.
     */
    private CurrentUserInfoBean userInfoBean;
    /**
     * Zero by default, so until a profile reply arrives every user is treated as non-anchor.
     */
    private int is_anchor;

    /**
     * 获取当前用户信息
     */
    private void requestGetUserInfo() {
        // The dialog shown here is closed by the handler on the first of the two replies triggered
        // in this method.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        InterfaceManager.executeHttpGetRequest(handler,
                "http://api.example/api/app_user/" + user_id,
                73);
        // Chained so that every profile refresh also refreshes the reward total; both replies
        // reach the same handler in whichever order they arrive.
        requestRewardfenbei();
    }

    /*主播领取金额总数*/
    private void requestRewardfenbei() {
        // Reads the cached id and token again instead of taking them as parameters, then sends
        // them as the request parameters user_id and apptoken.
        String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_my_receive_rewardfenbei", params, 151);
    }

    private void requestVersionUpdate() {
        // Runs whether or not the user is signed in: it needs only the installed version code and
        // the channel name from the manifest meta-data, both placed in the request path.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        int curVersonCode = APPUtil.getVersionCode(activity);
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");
        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + channelNumber);
        InterfaceManager.executeHttpGetRequest(handler,
                "http://api.example/api/cier_versionupdate/" + curVersonCode + "/" + channelNumber,
                19);
    }


    /**
     * Single dispatcher for every listener the binder attaches, branching on the clicked view's
     * id. Most entries open their screen only when signed in and open LoginActivity otherwise.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_message://消息
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(getActivity(), UserMessageRemindActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.tv_setting://设置
                if (UIUtils.isLogin(activity)) {
                    // Passes null user info when no profile reply has been parsed yet.
                    startActivity(new Intent(activity, UserSettingActivity.class)
                            .putExtra("userInfoBean", userInfoBean == null ? null : userInfoBean.getUser_info()));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_avatar://个人头像
                // When signed in, tapping the avatar does nothing.
                if (!UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_recommend://推荐开播
                if (!UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, AnchorCertificateActivity.class));
                }
                break;
            case R.id.ll_user_group://我的群
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, UserGroupActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_user_focus://我的关注
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, UserFocusActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_user_reward://我的打赏
                if (UIUtils.isLogin(activity)) {
                    // Uses is_anchor from the last profile reply; if none has arrived it is 0 and
                    // the user reward screen opens.
                    if (is_anchor == 1) {
                        startActivity(new Intent(activity, AnchorUserRewardActivity.class));
                    } else {//打赏
                        startActivity(new Intent(activity, UserRewardActivity.class));
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.layout_sign_in://每日签到
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, DailySignInActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_my_gift://我的礼物
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, MyGiftActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.layout_my_works://我的作品
                if (UIUtils.isLogin(activity)) {
                    // The anchor id comes from shared state: whatever the last profile reply or
                    // the signed-out reset left there.
                    startActivity(new Intent(activity, UserWorksActivity.class)
                            .putExtra("isAnchorCome", true)
                            .putExtra("anchorId", Constants.AnchorId));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.layout_my_dynamic://我的动态
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, UserDynamicActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.layout_my_shop://我的橱窗
                if (UIUtils.isLogin(activity)) {
                    // Signed-in users only see a toast here; no screen is opened.
                    TXToastUtil.getInstatnce().showMessage("我的橱窗");
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.rl_recharge_fenbei://充值粉贝
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_anchorCertificate://申请主播
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, AnchorCertificateActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.rl_anchor_sign_in://主播签到
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, DailySignInActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_anchor_gift://我的礼物
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, MyGiftActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_exchange_mall://兑换商城
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, ExchangeMallActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.rl_feed_back://意见反馈
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, FeedBackActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            // This entry and the next two run without any login check.
            case R.id.rl_update://检查更新
                requestVersionUpdate();
                break;
            case R.id.rl_about_us://关于我们
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            // logOut does not touch the views itself; the reset comes through the LoginEvent it
            // posts.
            case R.id.ll_logOut://退出登录
                logOut();
                break;
            case R.id.ll_reward_count://打赏总额
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, MyEarningsActivity.class).putExtra("anchor_id", Constants.AnchorId));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    //退出登录
    public void logOut() {
        // If clearing the cache throws, the exception is only printed and neither the toast nor
        // the event follows, so the page stays in its signed-in state.
        try {
            UseridTokenCache.getUseridTokenCache(activity).del();
            TXToastUtil.getInstatnce().showMessage("已退出登录");
            // Posting a signed-out LoginEvent hands the view reset to onRecvNativeMessage and to
            // any other subscriber of that event.
            EventBus.getDefault().post(new LoginEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Package-private so the binder in the same package can assign them; they are null before bind
     * and after unbind.
     */
    TextView tvMessage;
    View viewMessage;
    TextView tvSetting;
    CircleImageView imgAvatar;
    TextView tvNickname;
    TextView tvProfile;
    ImageView ivRecommend;

    LinearLayout llAnchorFanszan;
    TextView tvFansCount;
    TextView tvFans;
    View viewFansMessage;
    TextView tvZanCount;
    TextView tvRewardCount;
    LinearLayout layoutUserInfo;
    LinearLayout llUserGroup;
    LinearLayout llUserFocus;
    LinearLayout llUserReward;
    LinearLayout layoutUserMode;
    LinearLayout layoutSignIn;

    LinearLayout llMyGift;
    LinearLayout layoutAnchorMode;
    LinearLayout layoutMyWorks;
    LinearLayout layoutMyDynamic;
    LinearLayout layoutMyShop;

    RelativeLayout rlRechargeFenbei;
    TextView tvFenbei;

    RelativeLayout rlAnchorCertificate;

    RelativeLayout rlAnchorSignIn;
    View lineAnchorSignIn;
    RelativeLayout rlAnchorGift;
    View lineAnchorGift;

    RelativeLayout rlExchangeMall;
    RelativeLayout rlFeedBack;
    RelativeLayout rlUpdate;
    RelativeLayout rlAboutUs;
    /**
     * Despite its prefix this is a RelativeLayout, and the binder's castView follows this declared
     * type.
     */
    RelativeLayout ll_logOut;


}

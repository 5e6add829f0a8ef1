/*
 * Settings screen offering back, log out, update check, feedback, about and account cancellation.
 * initView hides the log-out and cancel rows when no user is logged in, and each row click reaches
 * onViewClicked, which branches on the view id. The update check sends a GET tagged 19 with the
 * installed version code and a channel value in its path. The handler shows an update dialog only
 * when the server reports a newer version with remind set to 1. logOut clears the cached login,
 * the IM session and the anchor flags, then posts LoginEvent(false) and closes the screen.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.bean.VersonCodeBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.utils.versonUtils.VersonUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import org.greenrobot.eventbus.EventBus;

public class NewSettingActivity extends BaseActivity {

    TextView titleBar;
    RelativeLayout rl_cancel_account;
    RelativeLayout ll_logOut;

    /**
     * Defaults for a logged-out user, overwritten by updateView when a cached login exists.
     */
    private String user_id = "0";
    private String apptoken = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_setting_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("设置");
        // Visibility is set once here, and nothing else in this class changes it.
        if (UIUtils.isLogin(activity)){
            rl_cancel_account.setVisibility(View.VISIBLE);
            ll_logOut.setVisibility(View.VISIBLE);
        }else {
            rl_cancel_account.setVisibility(View.GONE);
            ll_logOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateView() {
        // The null check covers an empty cache, for example after logOut has deleted it.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
             user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
             apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
    }

    @Override
    protected void initData() {

    }

    private void requestVersionUpdate() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        int curVersonCode = APPUtil.getVersionCode(activity);
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");
        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + channelNumber);
        // The version code and then the channel are appended as two path segments, for example
        // version 12 on channel c gives .../12/c.
        String url = "http://api.example/api/cier_versionupdate"
                + "/" + curVersonCode
                + "/" + channelNumber;
        InterfaceManager.executeHttpGetRequest(handler, url, 19);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before any parsing, so the dialog closes for every reply.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 19:

                    MyLogger.i("REQUEST_APP_VERSION_UPDATE", "response--" + response);
                    VersonCodeBean bean = gson.fromJson(response, VersonCodeBean.class);

                    // msg must equal "found" exactly. Any other code or msg shows the
                    // already-latest toast.
                    if (bean.getCode() == 200 && bean.getMsg().equals("found")) {
                        int curVersoncode = APPUtil.getVersionCode(activity);
                        int versoncode = bean.getInfo().getVersion_no();
                        int forceUpdate = bean.getInfo().getRemind();

                        // Example: installed version 12 and server version 13 with remind 1 shows
                        // the dialog. Server version 13 with remind 0 shows nothing at all,
                        // because the toast belongs to the outer else.
                        if (versoncode > curVersoncode && forceUpdate == 1) {
                            VersonUtils.getVersonUtils().showUpdateDialog(activity, bean.getInfo());
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("当前最新版");
                    }

                    break;

            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_logOut:
                logOut();
                break;
            case R.id.rl_update:
                requestVersionUpdate();
                break;
            case R.id.rl_feed_back:
                // Feedback and account cancellation need a login, and a logged-out user is sent to
                // LoginActivity instead.
                if (UIUtils.isLogin(activity)) {
                    Intent intent = new Intent(activity, FeedBackActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_about_us:
                // About opens without any login check.
                Intent intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_cancel_account:
                if (UIUtils.isLogin(activity)) {
                    Intent intent1 = new Intent(activity, CancelAccountActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    //退出登录
    public void logOut() {
        // Any exception stops the remaining steps. For example, if the IM logout throws, the cache
        // is already deleted but the toast, anchor reset, event and finish are all skipped.
        try {
            UseridTokenCache.getUseridTokenCache(activity).del();
            TXIMUtil.getInstatnce().logout();
            TXToastUtil.getInstatnce().showMessage("已退出登录");

            // Clear the anchor state
            Constants.isTypeAnchor = false;
            Constants.AnchorId = "";
            // Posted after the anchor flags are reset, so subscribers that read Constants see the
            // cleared values.
            EventBus.getDefault().post(new LoginEvent(false));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

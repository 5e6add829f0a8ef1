/*
 * Shows the signed-in user's bread balance and sends three taps to other screens. updateView
 * either sends a user-info request or, when logged out, shows 0.00. requestUserInfo opens a
 * progress dialog and passes the handler to HttpManager with tag 32. handleMessage closes the
 * dialog, parses the reply into infoData and writes results.fenbei to tvPriceBread. onViewClicked
 * is called through the generated binder and reads infoData to decide which reward screen to open.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.activity.BreadRechargeActivity;
import com.dradera.cier.activity.ExchangeMallActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.MyReceivedRewardActivity;
import com.dradera.cier.activity.UserRewardActivity;
import com.dradera.cier.bean.UserInfoData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class MyWalletFragment extends BaseFragment {

    /**
     * Set and cleared by the generated view binder, so it is null before bind and after unbind.
     */
    TextView tvPriceBread;
    /**
     * Refilled from the token cache in updateView before each request.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * The progress dialog is dismissed before the switch, so it closes even when the tag does not
     * match or the error code is not 200.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // user info response
                case 32:
                    infoData = gson.fromJson(response, UserInfoData.class);
                    if (infoData != null && infoData.errorcode == 200) {
                        tvPriceBread.setText(infoData.results.fenbei);
                    }
                    break;
            }
        }
    };
    /**
     * The last parsed user-info reply, which handleMessage writes and onViewClicked reads; it
     * stays null until a reply is parsed.
     */
    private UserInfoData infoData;

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected void updateView() {
        // When logged out, no request is sent and the balance is reset, so an earlier session's
        // balance does not stay on screen.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestUserInfo();
        } else {
            tvPriceBread.setText("0.00");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_wallet;
    }

    @Override
    protected void initData() {

    }

    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // The tag 32 matches the single case that handleMessage parses.
        HttpManager.executeHttpPostRequest(handler, "https://app-server.example/api/fmapp_user", params, 32);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_reward_record:
                if (UIUtils.isLogin(activity)) {
                    // Only an anchor, meaning is_anchor is 1, sees received rewards. Any other
                    // value, or a tap before the first reply arrives, opens UserRewardActivity.
                    if(infoData != null && infoData.results != null && infoData.results.is_anchor==1){
                        startActivity(new Intent(activity, MyReceivedRewardActivity.class));
                    }else{
                        startActivity(new Intent(activity, UserRewardActivity.class));
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_exchange_mail:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, ExchangeMallActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }
}

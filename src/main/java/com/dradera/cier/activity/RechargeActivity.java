/*
 * Recharge screen: shows the current user's avatar, name, follow count and balance, lets the user
 * pick an amount from a grid and pay through Alipay or WeChat. updateView sends the user-info
 * request, and the pay button sends a POST for the checked method. All three replies reach one
 * Handler, told apart by the what codes 73, 18 and 17 passed with each request. userId and
 * appToken are read from UseridTokenCache during the user-info request and reused by both pay
 * requests, while fenbeiValue carries the grid choice to them.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.adapter.RechargeFenbeiAdapter;
import com.dradera.cier.bean.CurrentUserInfoBean;
import com.dradera.cier.bean.DecibleBean;
import com.dradera.cier.bean.FenbeiData;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.WxPayBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.PayHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 充值界面
 */
public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    TextView titleBarText;
    ImageView imageAvatar;
    TextView tvAuthorName;
    TextView tvFollowNum;
    TextView tvBalanceValue;
    GridView fenbeiGrid;
    CheckBox btnPayAlipay;
    CheckBox btnPayWeixin;
    TextView tvPay;

    private List<DecibleBean> decibleBeans = new ArrayList<>();
    private RechargeFenbeiAdapter adapter;
    /**
     * These stay empty when the cache has no data bean; the pay button then opens LoginActivity
     * instead of paying.
     */
    private String userId = "";
    private String appToken = "";
    /**
     * Sent as the fenbei param; 60 is used until a grid item is clicked, after which it holds that
     * item's getFenbeiValue.
     */
    private int fenbeiValue = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("充值");

        initFenbeiGridView();
    }

    @Override
    protected void updateView() {
        requestGetUserInfo();
    }

    private void initFenbeiGridView() {

        decibleBeans.addAll(FenbeiData.getDecibleList());

        MyLogger.i("decibleBeans",JSON.toJSONString(decibleBeans));

        // A transparent selector hides GridView's default highlight; the chosen cell is marked
        // instead through adapter.updateStatus in onItemClick.
        fenbeiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new RechargeFenbeiAdapter(this, decibleBeans);
        fenbeiGrid.setAdapter(adapter);
        fenbeiGrid.setOnItemClickListener(this);

        fenbeiGrid.setFocusable(false);
    }


    /**
     * 请求用户信息
     */
    private void requestGetUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

        // If the cache has no data bean, userId and appToken keep their current values (initially
        // empty) and the request is still sent with that id.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            userId = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            appToken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        String url = "https://api.example/api/app_user/" + userId;
        // 73 is the what code the handler matches to parse this reply as user info.
        InterfaceManager.executeHttpGetRequest(handler, url, 73);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so any reply, including one with an unmatched code,
            // closes the progress dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;

            MyLogger.i("handleMessage", "response--" + response);


            switch (msg.what) {
                // 用户信息
                case 73:

                    // Code 200 fills the header views from user_info and user_follow, and any
                    // other code shows the server's error_msg. A null parse result shows nothing.
                    CurrentUserInfoBean currentUserInfoBean = gson.fromJson(response, CurrentUserInfoBean.class);
                    if (currentUserInfoBean != null) {
                        if (currentUserInfoBean.getCode() == 200) {

                            Glide.with(activity)
                                    .load(currentUserInfoBean.getUser_info().getAvatar())
                                    .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                    .into(imageAvatar);

                            tvAuthorName.setText(currentUserInfoBean.getUser_info().getNickname());
                            tvFollowNum.setText("关注 | " + currentUserInfoBean.getUser_follow().getTotal());
                            tvBalanceValue.setText("余额 | " + currentUserInfoBean.getUser_info().getFenbei() + " 分贝");

                        } else {
                            TXToastUtil.getInstatnce().showMessage(currentUserInfoBean.getError_msg());
                        }
                    }
                    break;
                // 微信支付
                case 18:

                    WxPayBean wxPayBean = gson.fromJson(response, WxPayBean.class);
                    if (wxPayBean != null) {
                        // Only code 200 reaches PayHelper.WxPay with pay_info; any other code is
                        // treated as an expired login and opens LoginActivity.
                        if (wxPayBean.getCode() == 200) {

                            PayHelper.getInstance().WxPay(wxPayBean.getPay_info());

                        } else {
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }

                    break;
                // 支付宝支付
                case 17:
                    MyLogger.i("REQUEST_APP_ALIPAY_PAY", "response--" + response);

                    // An empty reply is reported to the user as a failed request.
                    if (!TextUtils.isEmpty(response)) {

                        try {
                            // When UIUtils.getJSONType returns true the reply is handled as a
                            // login timeout; otherwise the whole response string is passed to
                            // PayHelper.AliPay as is.
                            if (UIUtils.getJSONType(response)) {
                                ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);

                                TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                                startActivity(new Intent(activity, LoginActivity.class));
                            } else {
                                PayHelper.getInstance().AliPay(activity,response);
                            }
                        } catch (Exception e) {
                            // An exception here is only printed, and the user sees no message.
                            e.printStackTrace();
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请求失败!");
                    }

                    break;

            }


        }
    };


    /**
     * 支付宝支付
     */
    private void requestAliPay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Both pay requests send the same seven params and differ only in endpoint and what code
        // (17 here, 18 for WeChat). fromid is read from the UMENG_CHANNEL manifest meta-data.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", appToken);
        params.put("fenbei", fenbeiValue);

        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("client", "android");
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "breadfm");

        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/cier_alipay_pay", params, 17);
    }


    /**
     * 微信支付
     */
    private void requestWxpay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", appToken);
        params.put("fenbei", fenbeiValue);
        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("client", "android");
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "breadfm");

        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/cier_wxpay", params, 18);
    }

    public void onViewClicked(View view) {
        // The two CheckBoxes are kept mutually exclusive by hand: checking one unchecks the other.
        switch (view.getId()) {
            case R.id.btn_pay_alipay:
                btnPayAlipay.setChecked(true);
                btnPayWeixin.setChecked(false);
                break;
            case R.id.btn_pay_weixin:
                btnPayAlipay.setChecked(false);
                btnPayWeixin.setChecked(true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:

                // Empty credentials, for example when the cache had no data bean, redirect to
                // login instead of sending a pay request.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appToken)) {
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }

                // Alipay wins if both are checked, and if neither is checked the click does
                // nothing.
                if (btnPayAlipay.isChecked()) {
                    requestAliPay();
                } else if (btnPayWeixin.isChecked()) {
                    requestWxpay();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes decibleBeans, the same list the adapter was built from, so it maps to
        // the tapped amount.
        fenbeiValue = decibleBeans.get(position).getFenbeiValue();
        adapter.updateStatus(position,true);
    }
}

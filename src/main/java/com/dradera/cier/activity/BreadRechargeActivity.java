/*
 * Lets a logged-in user pick a bread recharge package and pay for it through one of two payment
 * channels, then shows the updated balance. initData loads the package list into a two-column grid
 * whose item clicks set fenbeiValue. onViewClicked keeps the two pay checkboxes mutually exclusive
 * and, on recharge, posts an order request carrying fenbeiValue and the cached user_id and
 * apptoken. Every HTTP call shares one main-thread handler that dismisses the progress dialog and
 * dispatches on the request code passed with the call (17, 18, 66 or 32). A completed payment,
 * reported through onSuccess or a RechargeStatus event, calls updateView, which re-requests the
 * user info that fills tvPriceBread.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.BreadRechargeAdapter;
import com.dradera.cier.bean.BreadRechargeData;
import com.dradera.cier.bean.PriceListData;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.UserInfoData;
import com.dradera.cier.bean.WxPayBean;
import com.dradera.cier.event.RechargeStatus;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.PayHelper;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName BreadRechargeActivity.java
 * @Description 面包充值
 */
public class BreadRechargeActivity extends BaseActivity implements PayHelper.IPayListener {
    /**
     * Package-private so the view binder can assign these views; they become null after unbind.
     */
    TextView titleBar;
    TextView tvPriceBread;
    RecyclerView recyclerView;
    CheckBox btnPayAlipay;
    CheckBox btnPayWx;
    /**
     * Shared by reference with rechargeAdapter; it is cleared and refilled in place so the adapter
     * sees the new items.
     */
    private List<BreadRechargeData> dataList = new ArrayList<>();
    private BreadRechargeAdapter rechargeAdapter;
    /**
     * Replaced from UseridTokenCache in updateView; until then any request goes out with these
     * defaults.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Holds the id of the selected package item and is sent as the "fenbei" parameter; this
     * default is used when the user recharges without tapping an item.
     */
    private int fenbeiValue = 280; //面包值


    /**
     * Runs on the main thread, so updateView can touch views directly; events without a successful
     * recharge are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(RechargeStatus event) {
        if (event.isRechargeSuccess()) {
           updateView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bread_recharge_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("充值");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestCierPriceList();
    }

    @Override
    protected void updateView() {
        // Without cached login data neither the credentials nor the balance are refreshed.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestUserInfo();
        }
        FloatWindowLoader.cancelXToast();
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Two columns; the empty view set below shows while dataList has no items, for example
        // before the list reply arrives or when it fails to parse.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        rechargeAdapter = new BreadRechargeAdapter(activity, dataList, 0);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(rechargeAdapter);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        rechargeAdapter.setEmptyView(view);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Stores the item's id, not its position, as the package sent on recharge;
                // setIndexSelect then lets the adapter mark that item.
                fenbeiValue = dataList.get(i).id;
                rechargeAdapter.setIndexSelect(i);
            }
        });
    }


    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // The handler dismisses this dialog on any reply; this one comes back under code 32.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_user", map, 32);
    }

    /**
     * 请求面包套餐列表
     */
    private void requestCierPriceList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The reply comes back under code 66, which rebuilds dataList.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/cier_price_list", 66);
    }


    /**
     * 请求阿里支付
     */
    private void requestAliPay() {
        // Both order requests send the same parameters and differ only in URL and reply code: 17
        // here, 18 in requestWxpay.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("fenbei", fenbeiValue);
        map.put("version", APPUtil.getVersionName(getBaseContext()));
        map.put("client", "android");
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        map.put("product", "cier");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/cier_alipay_pay", map, 17);
    }

    /**
     * 请求微信支付
     */
    private void requestWxpay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("fenbei", fenbeiValue);
        map.put("version", APPUtil.getVersionName(getBaseContext()));
        map.put("client", "android");
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        map.put("product", "cier");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/cier_wxpay", map, 18);
    }

    /**
     * 请求回调
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so every reply closes the dialog, including one with an
            // unmatched code; msg.obj is cast to the response text.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 17: //阿里支付下单返回
                    MyLogger.i("REQUEST_APP_ALIPAY_PAY", "response--" + response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // When getJSONType reports the response as JSON it is taken as an
                            // error result and the user is sent to login; any other non-empty text
                            // is passed to AliPay as the order string.
                            if (UIUtils.getJSONType(response)) {
                                ReqResultBean resultBean = gson.fromJson(response, ReqResultBean.class);
                                TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                                startActivity(new Intent(activity, LoginActivity.class));
                            } else {
                                // Registering this activity as the listener makes a completed
                                // payment call onSuccess, which refreshes the balance.
                                PayHelper.getInstance().setIPayListener(BreadRechargeActivity.this);
                                PayHelper.getInstance().AliPay(activity, response);
                            }
                        } catch (Exception e) {
                            // Parse or payment-call failures are only logged; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请求失败!");
                    }
                    break;
                case 18: //微信支付下单返回
                    MyLogger.i("REQUEST_APP_WXPAY", "response--" + response);
                    WxPayBean wxPayBean = gson.fromJson(response, WxPayBean.class);
                    if (wxPayBean != null) {
                        // Only code 200 starts the payment with pay_info; any other code sends the
                        // user to login, and a null parse result does nothing.
                        if (wxPayBean.getCode() == 200) {
                            PayHelper.getInstance().WxPay(wxPayBean.getPay_info());
                        }else {
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }
                    break;
                case 66: //请求套餐列表
                    PriceListData priceListData = gson.fromJson(response, PriceListData.class);
                    // Cleared before the null check, so a bad reply leaves an empty list rather
                    // than stale items.
                    dataList.clear();
                    if (priceListData != null) {
                        dataList.addAll(BreadRechargeData.getBreadRechargeList(priceListData));
                    }
                    rechargeAdapter.notifyDataSetChanged();
                    break;
                case 32://请求用户信息
                    UserInfoData userInfoData = gson.fromJson(response, UserInfoData.class);
                    // tvPriceBread is checked because unbind nulls it, and the reply can arrive
                    // after that.
                    if (userInfoData != null && userInfoData.errorcode == 200 && tvPriceBread != null) {
                        tvPriceBread.setText(userInfoData.results.fenbei + "面包币");
                    }
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        // The alipay row and its checkbox share a case, as do the wx row and its checkbox, so
        // tapping either one checks that channel and unchecks the other.
        switch (view.getId()) {
            case R.id.btn_pay_alipay:
            case R.id.ll_pay_alipay:
                btnPayAlipay.setChecked(true);
                btnPayWx.setChecked(false);
                break;
            case R.id.btn_pay_wx:
            case R.id.ll_pay_wx:
                btnPayAlipay.setChecked(false);
                btnPayWx.setChecked(true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                if (UIUtils.isLogin(activity)) {
                    JSONObject jsonParams = new JSONObject();
                    try {
                        jsonParams.put("payment_fenbei", fenbeiValue);
                        jsonParams.put("app_channel", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
                        // With neither checkbox checked, no order request is sent.
                        if (btnPayAlipay.isChecked())
                        {
                            //阿里支付
                            jsonParams.put("payment_channel", "Alipay");
                            requestAliPay();
                        } else if (btnPayWx.isChecked()) {
                            jsonParams.put("payment_channel", "wechat");
                            requestWxpay();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // When not logged in, the login screen opens on top and this activity stays.
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
         updateView();
    }

    @Override
    public void onFail() {

    }
}

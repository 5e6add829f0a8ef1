/*
 * Shows the user's point balance and a grid of gifts that can be bought with points. updateView
 * starts two requests, one for the balance and one for the gift list, and handleMessage tells the
 * replies apart by code. The balance is kept in myCoreBean and read when onExchangeGiftClick
 * reports an exchange tap. A tap reaches the server only when that balance covers the gift's
 * price, and a successful exchange re-requests the balance so the shown points update.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradera.cier.R;
import com.dradera.cier.adapter.MailGiftAdapter;
import com.dradera.cier.bean.MailGiftBean;
import com.dradera.cier.bean.MyCoreBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.RewardGiftBean;
import com.dradera.cier.bean.RewardGiftData;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.listener.ExchangeGiftListener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：积分商城
 */
public class IntegralMallActivity extends BaseActivity implements ExchangeGiftListener {

    GridView giftGrid;
    RelativeLayout topBar;
    ImageView iv_back;
    TextView titleBarText;
    TextView tvMyCore;

    /**
     * This holds the latest balance reply. It stays null until the first code 68 reply arrives,
     * and until then every exchange tap reports insufficient points.
     */
    private MyCoreBean myCoreBean;
    private MailGiftAdapter adapter;
    /**
     * This list is passed to the adapter, and only the code 65 branch clears and refills it.
     */
    private List<RewardGiftBean> giftBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // From API 19 on, the status bar is made translucent. The top bar is then set to
        // transparent, with a white arrow and a white title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        topBar.setBackgroundResource(R.color.transparent);
        iv_back.setImageResource(R.drawable.icon_jiantou_left_white);
        titleBarText.setText("积分商城");
        titleBarText.setTextColor(getResources().getColor(R.color.white));

        initGiftGridView();
    }

    @Override
    protected void updateView() {

        requestMyCore();
        requestGiftList();
    }

    private void requestMyCore() {

        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_my_core", params, 68);
    }

    private void requestGiftList() {

        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_gift_list", 65);
    }

    private void requestCoreExchange(int id) {

        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // The gift id is sent along with user_id and apptoken, and code 69 routes the reply to the
        // exchange branch.
        params.put("gift_id", id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_core_exchange", params, 69);
    }

    private void initGiftGridView() {

        giftGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new MailGiftAdapter(this, giftBeanList);
        giftGrid.setAdapter(adapter);
        // Registering this activity lets exchange taps reach onExchangeGiftClick.
        adapter.setListener(this);
    }


    /**
     * Handles clicks on both iv_back and tv_gift_record that the binder routes here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_gift_record:
                startActivity(new Intent(this, CashGiftRecordActivity.class));
                break;
        }

    }

    @Override
    public void onExchangeGiftClick(RewardGiftBean giftBean) {
        // The balance is checked locally before the server is asked. With 500 points, a 300-point
        // gift is requested, a 600-point gift only shows the insufficient-points toast, and an
        // equal price passes.
        if (myCoreBean != null && myCoreBean.getMy_core() >= giftBean.getGiftPrice()){
            requestCoreExchange(giftBean.getId());
        }else {
            TXToastUtil.getInstatnce().showMessage("积分不足");
        }

    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every reply, before any parsing.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {

                case 65:
                    MailGiftBean giftBean = gson.fromJson(response, MailGiftBean.class);
                    if (giftBean != null) {
                        if (giftBean.getCode() == 200) {
                            giftBeanList.clear();
                            // getMailGiftList converts the reply's list into RewardGiftBean items.
                            // On a non-200 code the old items stay.
                            giftBeanList.addAll(RewardGiftData.getMailGiftList(giftBean.getList()));
                            MyLogger.i("giftBeanList", JSON.toJSONString(giftBeanList));
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case 68:
                    // The parsed reply replaces myCoreBean whatever its code, but the balance text
                    // changes only on code 200.
                    myCoreBean = gson.fromJson(response, MyCoreBean.class);
                    if (myCoreBean != null) {
                        if (myCoreBean.getCode() == 200) {
                            tvMyCore.setText(String.valueOf(myCoreBean.getMy_core()));
                        }
                    }
                    break;

                case 69:
                    ReqResultBean coreExchange = gson.fromJson(response, ReqResultBean.class);
                    if (coreExchange != null){
                        if (coreExchange.getCode() == 200) {
                            // A success re-requests only the balance, so the deduction shows; the
                            // gift list is not reloaded.
                            requestMyCore();
                        }
                        // The server's message is shown for success and failure alike.
                        TXToastUtil.getInstatnce().showMessage(coreExchange.getMsg());
                    }
                    break;


            }
        }

    };


}

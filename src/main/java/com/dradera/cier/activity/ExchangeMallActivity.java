/*
 * Redeems an exchange card. When the user is logged in and both fields are filled, the card number
 * and password are sent in a GET request path together with the user id. The handler gets the
 * reply under what code 39 and shows either a success dialog or a failure dialog with the server's
 * message. From the success dialog the user can simply leave the screen, or post
 * ExchangeEvent(true) on the default EventBus first.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.dradera.cier.R;
import com.dradera.cier.bean.ExchangeBean;
import com.dradera.cier.event.ExchangeEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.addialog.AdDialog;

import org.greenrobot.eventbus.EventBus;

public class ExchangeMallActivity extends BaseActivity {

    @BindView(R.id.edit_cardNum)
    EditText editCardNum;
    @BindView(R.id.edit_cardPassword)
    EditText editCardPassword;

    /**
     * Stays "0" until the cache holds a data bean; after that it keeps the last user id read.
     */
    private String user_id = "0";

    /**
     * Copied from the input fields on each convert tap; requestExchange builds its URL from these
     * fields, not from the views.
     */
    private String cardNum = "";
    private String cardPassword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_mall_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StateAppBar.translucentStatusBar(activity, true);  //显示的时候状态栏变成半透明色；
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }


    /**
     * Bound to the looper of the thread that builds the activity, so the dialogs can be shown from
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            switch (msg.what) {
                case 39:
                    ExchangeBean exchangeBean = gson.fromJson(response, ExchangeBean.class);
                    // A null parse result shows no dialog, but the progress dialog has already
                    // been dismissed above.
                    if (exchangeBean != null) {
                        if (exchangeBean.getCode() == 200) {
                            //兑换成功提示
                            showSuccessAdDialog();
                        } else {
                            //兑换失败
                            showFailAdDialog(exchangeBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    //卡号兑换
    private void requestExchange() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Unlike the login check in onViewClicked, this only checks that the cache has a data bean
        // before reading the user id.
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        }
        // Uri.encode percent-escapes reserved characters, so a card value such as "ab/c" becomes
        // "ab%2Fc" and stays one path segment.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/exchange/" + Uri.encode(cardNum) + "/" + Uri.encode(cardPassword) + "/" + user_id, 39);
    }


    @OnClick({R.id.iv_back, R.id.tv_go_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_convert:
                cardNum = editCardNum.getText().toString();
                cardPassword = editCardPassword.getText().toString();

                // Login is checked before the fields; a user who is not logged in is sent to
                // LoginActivity without validation or any request.
                if (UIUtils.isLogin(activity)) {
                    if (TextUtils.isEmpty(cardNum)) {
                        TXToastUtil.getInstatnce().showMessage("请输入兑换卡号");
                        return;
                    }

                    if (TextUtils.isEmpty(cardPassword)) {
                        TXToastUtil.getInstatnce().showMessage("请输入兑换密码");
                        return;
                    }

                    requestExchange();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
        }
    }


    private void showSuccessAdDialog() {
        // Inflated with no parent, so the dialog gives the view its size.
        View contentview = LayoutInflater.from(this).inflate(R.layout.ad_dialog_convert_success,
                null);
        final AdDialog diaLog = new AdDialog(this, contentview, AdDialog.ViewType.BLEND);
        // With no close button and outside touches ignored, the dialog can only be left through
        // its two buttons.
        diaLog.setContentView_Margin_Top(0).setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0).setContentView_Margin_Right(0)
                .setContentViewWidth(300).setContentViewHeight(250).setOverScreen(true)
                .setShowCloseButton(false).setCanceledOnTouchOutside(false).show();

        contentview.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaLog.close();
                // Closing the dialog first keeps it from outliving the finished activity.
                finish();
            }
        });

        contentview.findViewById(R.id.tv_go_bookcase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaLog.close();
                // The event is posted before finish, so subscribers learn the exchange succeeded
                // and can show the bookcase.
                EventBus.getDefault().post(new ExchangeEvent(true));
                finish();
            }
        });
    }


    private void showFailAdDialog(String msg) {
        View contentview = LayoutInflater.from(this).inflate(R.layout.ad_dialog_convert_fail,
                null);
        final AdDialog diaLog = new AdDialog(this, contentview, AdDialog.ViewType.BLEND);
        // Same setup as the success dialog but 270 tall, leaving room for the message line.
        diaLog.setContentView_Margin_Top(0).setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0).setContentView_Margin_Right(0)
                .setContentViewWidth(300).setContentViewHeight(270).setOverScreen(true)
                .setShowCloseButton(false).setCanceledOnTouchOutside(false).show();

        TextView textView=(TextView)contentview.findViewById(R.id.tv_status);
        // Shows the server's failure message as it came.
        textView.setText(msg);

        contentview.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dialog closes, so the user can fix the fields and try again.
                diaLog.close();
            }
        });

    }


}

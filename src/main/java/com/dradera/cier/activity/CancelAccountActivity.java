/*
 * Lets a logged-in user delete their account after confirming in a full-screen dialog. The next
 * button opens the dialog, and its confirm button posts the cached user_id and apptoken with
 * request code 281. On errorcode 200 the main-thread handler shows the server message, clears the
 * cached login, posts a LoginEvent(false), closes this screen and opens MainActivity. Any other
 * reply, or one that does not parse to a bean, shows a failure toast.
 */
package com.dradera.cier.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.CancelAccountBean;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName CancelAccountActivity.java
 * @Description 注销账户
 */
public class CancelAccountActivity extends BaseActivity {

    TextView titleBarText;

    /**
     * Holds the most recently shown dialog so the shared click listener can dismiss it; each tap
     * on next replaces it with a new one.
     */
    private Dialog dialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("注销账户");
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so every reply closes the progress dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 281://注销用户账号
                    MyLogger.i("handleMessage", "---REQUEST_APP_USERCANCEL---" + response);
                    CancelAccountBean cancelAccountBean = gson.fromJson(response, CancelAccountBean.class);
                    // The null check covers an empty or unparseable response.
                    if (cancelAccountBean != null && cancelAccountBean.getErrorcode() == 200) {
                        TXToastUtil.getInstatnce().showMessage(cancelAccountBean.getMsg());
                        // The cache is cleared and LoginEvent posted before this screen finishes
                        // and MainActivity is started.
                        logOut();
                        finish();
                        startActivity(new Intent(activity, MainActivity.class));
                    } else {
                        TXToastUtil.getInstatnce().showMessage("注销失败");
                    }
                    break;
            }
        }
    };


    /***
     * 请求注销账户
     */
    private void requestAppUsercancel() {
        Map<String, Object> map = new HashMap<>();
        // Reads the cached data bean without a null check, so this request expects the user to be
        // logged in.
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // The handler dismisses this dialog when the code 281 reply arrives.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_usercancel", map, 281);
    }


    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_next:
                showCancelAccountDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One listener serves both dialog buttons and switches on the clicked id;
                        // only the confirm button sends the request.
                        switch (view.getId()) {
                            case R.id.btn_close:
                                dialog.dismiss();
                                break;
                            case R.id.tv_confirm_cancel: //确认注销
                                dialog.dismiss();
                                requestAppUsercancel();
                                break;
                        }
                    }

                });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /***
     * 取消账户 dialog
     */
    public Dialog showCancelAccountDialog(Context context, View.OnClickListener listener) {
        dialog = new Dialog(context, R.style.Dialog);
        // Taps outside do not close the dialog, but the back key still does because it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(context, R.layout.dialog_cancel_account_layout, null);
        // The content is set before the window is sized to fill the screen in both directions.
        window.setContentView(view);
        //设置dialog 宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        // Listeners are attached after show; the dialog returned is the same one stored in the
        // field.
        view.findViewById(R.id.btn_close).setOnClickListener(listener);
        view.findViewById(R.id.tv_confirm_cancel).setOnClickListener(listener);
        return dialog;
    }

    /***
     * 退出登录
     */
    public void logOut() {
        // Any exception from clearing the cache or posting the event is only printed, so the
        // caller still finishes and opens MainActivity.
        try {
            UseridTokenCache.getUseridTokenCache(activity).del(); //清除缓存
            //使用eventbus
            EventBus.getDefault().post(new LoginEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

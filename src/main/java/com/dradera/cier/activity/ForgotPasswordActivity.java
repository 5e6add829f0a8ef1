/*
 * Resets a forgotten password by email. Tapping the code button validates the address, starts a
 * one-second countdown on the button through ForgotPasswordHandler and asks the server to send a
 * code. Tapping change-password validates the form, then chains two posts: first it checks the
 * code and, only if that succeeds, saves the new password. Every reply lands in one shared handler
 * that dismisses the progress dialog, parses a ReqResultBean and branches on the request tag in
 * msg.what, and a successful save returns the username and password to the caller as the activity
 * result.
 */
package com.dradera.cier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码页面
 */
public class ForgotPasswordActivity extends BaseActivity {


    EditText emailAddressText;
    TextView registeGetMessage;
    EditText emailCodeText;
    EditText passwordText;
    EditText confirmPasswordText;
    /**
     * Used only for the first countdown label, so the button always starts at 59s; the handler
     * keeps its own count.
     */
    private int startCount = 59;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView() {

    }

    private ForgotPasswordHandler forgotPasswordHandler;

    @Override
    protected void initData() {
        // Created in initData because it needs the bound registeGetMessage view; onDestroy then
        // assumes it is non-null.
        forgotPasswordHandler = new ForgotPasswordHandler(this, registeGetMessage);
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so that no message is handled after the screen is gone.
        forgotPasswordHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Drives the code button's countdown: each message decrements the count, updates the label and
     * schedules the next tick one second later until the count reaches zero.
     */
    public class ForgotPasswordHandler extends Handler {
        int startCount = 59;
        private final WeakReference<Activity> mActivity;
        private TextView registeGetMessage;

        public ForgotPasswordHandler(Activity activity, TextView registeGetMessage) {
            mActivity = new WeakReference<>(activity);
            this.registeGetMessage = registeGetMessage;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has been collected, the tick does nothing and schedules no further
            // tick, so the countdown stops.
            Activity activity = mActivity.get();
            if (activity != null) {
                startCount--;
                registeGetMessage.setText(startCount + "s后重试");
                // Worked example: the first tick turns 59 into 58 and reschedules; the 59th tick
                // reaches 0, briefly shows 0s, then restores the label, clickability and pink
                // background and resets the count to 59 for the next request.
                if (startCount > 0) {
                    this.sendEmptyMessageDelayed(100, 1000);
                } else {
                    startCount = 59;
                    registeGetMessage.setText("获取验证码");
                    registeGetMessage.setClickable(true);
                    registeGetMessage.setBackgroundResource(R.drawable.shape_solid_button_pink);
                }
            }

        }
    }

    private void requestResetpassword(String emailAddress) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("username", emailAddress);
        // Tag 7 only toasts the server message; the countdown has already started before this
        // request, whatever the reply.
        InterfaceManager.executeHttpPostRequest(handler, "http://api.example/api/app_resetpassword", map, 7);
    }

    private void requestCheckvarifycode() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("username", emailAddressText.getText().toString());
        map.put("checkcode", emailCodeText.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkvarifycode", map, 5);
    }

    private void requestSavepassword() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("username", emailAddressText.getText().toString());
        map.put("checkcode", emailCodeText.getText().toString());
        map.put("password", passwordText.getText().toString());
        map.put("repassword", confirmPasswordText.getText().toString());
        map.put("product", "cier");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_savepassword", map, 8);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // Stays null when the response is not valid JSON, and each branch then does nothing
            // beyond logging.
            ReqResultBean reqResultBean = null;
            try {
                reqResultBean = gson.fromJson(response, ReqResultBean.class);
            } catch (JsonSyntaxException e) {
                MyLogger.i("handleMessage", "parse error--" + e.getMessage());
            }
            switch (msg.what) {
                case 7:
                    MyLogger.i("handleMessage", "REQUEST_APP_RESETPASSWORD--" + response);
                    if (reqResultBean != null) {
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;
                case 5:
                    MyLogger.i("handleMessage", "REQUEST_APP_CHECKVARIFYCODE--" + response);
                    if (reqResultBean != null) {
                        // The code-check and save endpoints signal success with code 1.
                        if (reqResultBean.getCode() == 1) {
                            // Saving is chained here so that the password is posted only after the
                            // server has accepted the code.
                            requestSavepassword();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        }
                    }
                    break;
                case 8:
                    MyLogger.i("handleMessage", "REQUEST_APP_SAVEPASSWORD--" + response);
                    if (reqResultBean != null) {
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        if (reqResultBean.getCode() == 1) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("username", emailAddressText.getText().toString());
                            intent.putExtra("password", passwordText.getText().toString());
                            // The caller gets the entered username and password back in the result
                            // Intent; the LoginActivity class on it starts nothing, because the
                            // Intent is only passed to setResult.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;

            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnToLogin:
                finish();
                break;
            case R.id.btnVerificateCode:
                // The button is disabled before validation so repeated taps cannot start a second
                // countdown; sendMessage re-enables it when the address is invalid.
                registeGetMessage.setClickable(false);
                sendMessage();
                break;
            case R.id.btnChangePassword:
                checkChangePasswordInfo();
                break;
        }
    }

    public void sendMessage() {
        String emailAddress = String.valueOf(emailAddressText.getText());
        boolean emailSuc = UIUtils.checkEmaile(emailAddress);
        if (emailSuc) {
            // Message 100 is the countdown tick, and the first one fires a second after the click.
            forgotPasswordHandler.sendEmptyMessageDelayed(100, 1000);
            registeGetMessage.setText(startCount + "s后重试");
            registeGetMessage.setBackgroundResource(R.drawable.shape_solid_button_brown);
            requestResetpassword(emailAddress);
        } else {
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
            registeGetMessage.setClickable(true);
        }
    }

    private void checkChangePasswordInfo() {
        // Checks run in order and stop at the first failure, so only one toast shows; the code
        // check is sent only when both passwords are non-empty and equal.
        if (!UIUtils.checkEmaile(emailAddressText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
        } else if (TextUtils.isEmpty(emailCodeText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请获取邮箱验证码");
        } else if (TextUtils.isEmpty(passwordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入新密码");
        } else if (TextUtils.isEmpty(confirmPasswordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入确认新密码");
        } else if (passwordText.getText().toString().equals(confirmPasswordText.getText().toString())) {
            requestCheckvarifycode();
        } else {
            TXToastUtil.getInstatnce().showMessage("密码两次输入不一致");
        }
    }
}

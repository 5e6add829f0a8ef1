/*
 * Drives email sign-up: the user enters a nickname, an email, the emailed code and a password
 * twice. Tapping the code button checks the email format, starts a once-a-second countdown on that
 * button through RegisterHandler, and posts an email-check request. Tapping register validates
 * every field locally, then posts a code check. The shared handler receives every response, tagged
 * 0x04, 0x05 or 0x06 in msg.what, and a successful code check chains into the registration
 * request. A successful registration returns the email and password to the caller as the result
 * and closes the screen.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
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
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MailRegistActivity extends BaseActivity {


    EditText userNickNameText;
    EditText emailAddressText;
    TextView registeGetMessage;
    EditText emailCodeText;
    EditText passwordText;
    EditText confirmPasswordText;

    /**
     * Runs the button countdown. It is created in initData, and its pending messages are cleared
     * in onDestroy.
     */
    private RegisterHandler regustHandler;

    /**
     * Used only for the first label that sendMessage shows. The countdown itself decrements
     * RegisterHandler's own startCount.
     */
    private int startCount = 59;

    @Override
    protected void initData() {
        // The handler keeps the TextView reference passed here, so registeGetMessage needs to be
        // bound before initData runs.
        regustHandler = new RegisterHandler(this, registeGetMessage);
    }

    /**
     * The response comes back to handler with what 0x04. The progress dialog shown here is
     * dismissed there for every response.
     */
    private void requestCheckEmail(String email) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", email);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkEmail", params, 0x04);
    }

    /**
     * Sends the typed email and code. A reply with code 1 under 0x05 is what triggers
     * requestRegister.
     */
    private void requestCheckvarifycode() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", emailAddressText.getText().toString());
        params.put("checkcode", emailCodeText.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkvarifycode", params, 0x05);
    }

    /**
     * Sends every form value plus client details: the version name, the UMENG_CHANNEL meta-data
     * value, and fixed platform and product tags. The reply arrives under 0x06.
     */
    private void requestRegister() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nickname", userNickNameText.getText().toString());
        params.put("username", emailAddressText.getText().toString());
        params.put("checkcode", emailCodeText.getText().toString());
        params.put("password", passwordText.getText().toString());
        params.put("repassword", confirmPasswordText.getText().toString());
        params.put("source", "android");
        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("os", "android");
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "cier");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_register", params, 0x06);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_regist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown messages so no tick reaches the button after the activity is
        // destroyed.
        regustHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shared by all three buttons bound in the ViewBinder and dispatched on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegist:
                checkRegistInfo();

                break;

            case R.id.btnToLogin:
                finish();
                break;

            case R.id.btnVerificateCode:
                // Disabled before sending so taps during the countdown cannot start a second
                // timer. sendMessage re-enables it if the email is invalid; otherwise
                // RegisterHandler does so when the count reaches zero.
                registeGetMessage.setClickable(false);
                sendMessage();
                break;
            default:
                break;
        }
    }

    /**
     * 检查注册的所有信息
     */
    private void checkRegistInfo() {
        // Checks stop at the first failure with a toast, in this order: nickname, email format,
        // code, password, confirmation, then equality. Only when all pass is the code verified
        // with the server.
        if (TextUtils.isEmpty(userNickNameText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请填写昵称");
            return;
        }

        if (!UIUtils.checkEmaile(emailAddressText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
            return;
        }

        if (TextUtils.isEmpty(emailCodeText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请获取邮箱验证码");
            return;
        }

        if (TextUtils.isEmpty(passwordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPasswordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入确认密码");
            return;
        }

        if (!passwordText.getText().toString().equals(confirmPasswordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("密码两次输入不一致");
            return;
        }

        requestCheckvarifycode();


    }


    /**
     * Counts down on the code button. Each message decrements startCount, shows the remaining
     * seconds and reschedules itself one second later until the count is zero. At zero it restores
     * the label, clickability and pink background and resets the count to 59 for the next run.
     * Example: sendMessage shows 59s, the first tick shows 58s, and the 59th tick, about 59
     * seconds later, reaches 0 and restores the button.
     */
    public class RegisterHandler extends Handler {
        private final WeakReference<Activity> mActivity;
        private TextView registeGetMessage;

        int startCount = 59;

        public RegisterHandler(Activity activity, TextView registeGetMessage) {
            mActivity = new WeakReference<Activity>(activity);
            this.registeGetMessage = registeGetMessage;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the tick when the weakly referenced activity is gone.
            if (mActivity.get() != null) {
                this.startCount--;
                registeGetMessage.setText(startCount + "s后重试");
                if (startCount > 0) {
                    // The 100 in what is only a tag; handleMessage does not check it.
                    sendEmptyMessageDelayed(100, 1000);
                } else {
                    startCount = 59;
                    registeGetMessage.setText("获取验证码");
                    registeGetMessage.setClickable(true);
                    registeGetMessage.setBackground(activity.getResources().getDrawable(R.drawable.shape_solid_button_pink));

                }
            }
        }
    }


    /**
     * Starts the countdown and the email check only for a well-formed address. The label shows 59s
     * at once and the background turns brown, while the first tick is scheduled one second out.
     */
    public void sendMessage() {
        String sMobile = String.valueOf(emailAddressText.getText());
        if (UIUtils.checkEmaile(sMobile)) {
            regustHandler.sendEmptyMessageDelayed(100, 1000);
            registeGetMessage.setText(startCount + "s后重试");
            registeGetMessage.setBackground(activity.getResources().getDrawable(R.drawable.shape_solid_button_brown));
            requestCheckEmail(sMobile);
        } else {
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
            registeGetMessage.setClickable(true);
        }

    }

    /**
     * Receives each HTTP response as a String in msg.obj. The progress dialog is dismissed first
     * whatever the outcome. A body that fails to parse leaves resutlt null, so no case shows a
     * message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String respnonseJson = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + respnonseJson);
            ReqResultBean resutlt = null;
            try {
                resutlt = gson.fromJson(respnonseJson, ReqResultBean.class);
            } catch (JsonSyntaxException e) {
                MyLogger.i("handleMessage", "parse error--" + e.getMessage());
            }

            switch (msg.what) {


                case 0x04:
                    MyLogger.i("handleMessage", "REQUEST_APP_CHECKEMAIL--" + respnonseJson);
                    if (resutlt != null) {
                        TXToastUtil.getInstatnce().showMessage(resutlt.getMsg());
                    }

                    break;

                case 0x05:
                    MyLogger.i("handleMessage", "REQUEST_APP_CHECKVARIFYCODE--" + respnonseJson);
                    if (resutlt != null) {
                        // Only code 1 continues to registration. Any other code shows the server
                        // message and leaves the form as it is.
                        if (resutlt.getCode() == 1) {
                            requestRegister();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(resutlt.getMsg());
                        }

                    }
                    break;

                case 0x06:
                    MyLogger.i("handleMessage", "REQUEST_APP_REGISTER--" + respnonseJson);

                    //注册完成
                    if (resutlt != null) {
                        TXToastUtil.getInstatnce().showMessage(resutlt.getMsg());
                        // On success the email and password go back to the calling activity in the
                        // result Intent before the screen finishes.
                        if (resutlt.getCode() == 1 ) {
                            Intent loginIntent = new Intent(activity, LoginActivity.class);
                            loginIntent.putExtra("username", emailAddressText.getText().toString());
                            loginIntent.putExtra("password", passwordText.getText().toString());
                            setResult(RESULT_OK, loginIntent);
                            finish();

                        }

                    }
                    break;
                default:
                    break;
            }

        }
    };

}

/*
 * Runs the login screen, where a user either enters an account and password or signs in through
 * WeChat, QQ or Weibo via the Umeng share SDK, after ticking agreement to two documents shown as
 * clickable text. onViewClicked starts either requestChecklogin or authorization; the
 * authorization callback fills the profile fields and calls requestThreeLogin. Both requests post
 * through InterfaceManager with a task id that the shared handler switches on. On code 200 the
 * handler saves user_id and apptoken to UseridTokenCache, sends the TIM import request, posts a
 * LoginEvent and finishes, and the import reply then starts the TXIMUtil login with the stored
 * user_id. Registration and password-recovery screens return credentials through onActivityResult.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.cier.R;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.bean.AccountLoginBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.ThreeLoginBean;
import com.dradera.cier.bean.UseridTokenBean;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.APPUtil;
import com.dradera.cier.utils.ChannelUtil;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * Filled by LoginActivity$$ViewBinder when the views are bound, and set back to null on
     * unbind.
     */
    EditText userNameText;
    EditText userPasswordText;
    CheckBox checkBox;
    TextView tv_protocol;


    /**
     * One request code is shared by the mail registration and forgot-password screens, so
     * onActivityResult handles both results the same way.
     */
    private final int EMAILREGIST_REQUESTCODE = 100;

    /**
     * Read by requestThreeLogin to choose the source value and by the auth callback to decide
     * whether to take the WeChat unionid; with 0, no source is sent.
     */
    private int platformTag = 0;//1 wechat   2 qq  3 weibo

    /**
     * These fields carry data between steps: the click handler or onActivityResult sets username
     * and password, the auth callback sets the profile fields, and the request methods read them
     * later.
     */
    private String username = "";
    private String password = "";
    private String union_id = "";
    private String uid = "";
    private String name = "";
    private String gender = "";
    private String iconurl = "";

    /**
     * Set by the handler after a successful login, then read by requestTimImportUser and by the
     * TIM login on reply 150.
     */
    private String user_id;
    private String apptoken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateView() {
        // Hides the floating window toast whenever BaseActivity calls updateView.
        FloatWindowLoader.cancelXToast();//取消悬浮窗
    }

    @Override
    protected void initData() {

        //设置文字  点击
        SpannableStringBuilder style = new SpannableStringBuilder("我已阅读并接受《用户协议》和《隐私政策》内容");
        //设置部分文字颜色和点击事件
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are character indices into the string, with an exclusive end. 7 to 13 covers the
        // first bracketed title including its brackets (7 is the opening bracket, 12 the closing
        // one). 14 to 20 covers the second title, after the joining character at 13. Positions 0
        // and 1 tell TextClick which document to open.
        style.setSpan(new TextClick(0), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextClick(1), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(style);
        //点击时不显示高亮背景
        tv_protocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //配置给TextView
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Opens ProtocolActivity with a title and a file name under protocol/. Position 0 is the user
     * service agreement and 1 the privacy policy; any other value starts the activity with no
     * extras.
     */
    private class TextClick extends ClickableSpan {
        private int position;

        public TextClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity, ProtocolActivity.class);
            if (position == 0) {
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("fileName", "protocol/use_protocol.txt");
            } else if (position == 1) {
                intent.putExtra("title", "用户隐私政策");
                intent.putExtra("fileName", "protocol/personal_protocol.txt");
            }
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span in the paint's link colour with an underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }

    /**
     * Receives every reply posted by InterfaceManager. msg.what is the task id passed as the last
     * argument of executeHttpPostRequest (2 account login, 3 third-party login, 150 TIM import),
     * and msg.obj is read as the response string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed for every reply before parsing, so it closes even
            // when the code is not 200.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {//接口任务ID
                case 2://账号登录
                    MyLogger.i("REQUEST_APP_LOGIN", "response--账号登录--" + response);
                    AccountLoginBean accountLoginBean = gson.fromJson(response, AccountLoginBean.class);
                    if (accountLoginBean.getCode() == 200) {
                        user_id = accountLoginBean.getUser_info().getUser_id();
                        apptoken = accountLoginBean.getUser_info().getApptoken();
                        // The pair is saved before requestTimImportUser runs, so it stays stored
                        // whatever the import returns. The import request reads user_id and
                        // apptoken from the fields set just above.
                        UseridTokenCache useridTokenCache = UseridTokenCache.getUseridTokenCache(activity);
                        UseridTokenBean useridTokenBean = new UseridTokenBean();
                        useridTokenBean.setUserid(user_id);
                        useridTokenBean.setApptoken(apptoken);
                        useridTokenCache.setDataBean(useridTokenBean);
                        useridTokenCache.save();

                        requestTimImportUser();//导入tim帐号

                        // The event is posted and the activity finished right after the import
                        // request is sent, so reply 150 reaches this handler after finish() has
                        // been called.
                        EventBus.getDefault().post(new LoginEvent(true));
                        finish();
                    } else {
                        // On failure the server's own message is shown; the third-party branch
                        // below shows a fixed login-failed text instead.
                        TXToastUtil.getInstatnce().showMessage(accountLoginBean.getMsg());
                    }
                    break;
                case 3://三方登录
                    MyLogger.i("REQUEST_APP_LOGIN", "response--三方登录--" + response);
                    ThreeLoginBean threeLoginBean = gson.fromJson(response, ThreeLoginBean.class);
                    if (threeLoginBean.getCode() == 200) {
                        user_id = threeLoginBean.getUser_info().getUser_id();
                        apptoken = threeLoginBean.getUser_info().getApptoken();
                        UseridTokenCache useridTokenCache = UseridTokenCache.getUseridTokenCache(activity);
                        UseridTokenBean useridTokenBean = new UseridTokenBean();
                        useridTokenBean.setUserid(user_id);
                        useridTokenBean.setApptoken(apptoken);
                        useridTokenCache.setDataBean(useridTokenBean);
                        useridTokenCache.save();

                        requestTimImportUser();//导入tim帐号

                        EventBus.getDefault().post(new LoginEvent(true));
                        finish();
                    } else {
                        TXToastUtil.getInstatnce().showMessage("登录失败");
                    }
                    break;
                case 150://tim 导入帐号/登录
                    MyLogger.i("REQUEST_APP_TIM_IMPORT_USER", "response--login--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    // Only a 200 reply starts the TIM login, using the user_id kept from the login
                    // reply; other codes are ignored without a message.
                    if (reqResultBean.getCode() == 200) {
                        TXIMUtil.getInstatnce().login(user_id);//tim 登录
                    }
                    break;
            }
        }
    };

    /**
     * Shows the progress dialog that the handler dismisses on reply 2, and posts the credentials
     * with a fixed product value.
     */
    private void requestChecklogin() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("username", username);//帐号
        reqData.put("password", password);//密码
        reqData.put("product", "cier");//产品
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.example/api/app_checklogin", reqData, 2);
    }

    /**
     * Sends the profile gathered by the auth callback. union_id is added only for WeChat, and any
     * key missing from the callback map is sent as null.
     */
    private void requestThreeLogin() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("uid", uid);//对应平台的用户id
        reqData.put("name", name);//用户名
        reqData.put("gender", gender);//性别
        reqData.put("iconurl", iconurl);//头像地址

        if (platformTag == 1) {//wechat
            reqData.put("source", "wechat");//平台
            reqData.put("union_id", union_id);//微信unionid
        } else if (platformTag == 2) {//qq
            reqData.put("source", "qq");
        } else if (platformTag == 3) {//weibo
            reqData.put("source", "weibo");
        }
        reqData.put("version", APPUtil.getVersionName(getBaseContext()));//客户端版本号
        reqData.put("os", "android");//操作系统
        reqData.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));//渠道
        MyLogger.i("requestThreeLogin", JSON.toJSONString(reqData));
        InterfaceManager.executeHttpPostRequest(handler, "http://wx.example/api/app_saveuser", reqData, 3);
    }

    /**
     * Called from the handler after a successful login. It shows the dialog again, and reply 150
     * dismisses it.
     */
    private void requestTimImportUser() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

        Map<String, Object> reqData = new HashMap<>();
        reqData.put("user_id", user_id);//用户id
        reqData.put("apptoken", apptoken);//api登录凭据

        InterfaceManager.executeHttpPostRequest(handler, "https://wx.example/api/app_tim_import_user", reqData, 150);
    }

    public void onViewClicked(View view) {
        // The ids are the seven views bound by LoginActivity$$ViewBinder.
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.btn_login_weixin:
                // Each social button requires the agreement checkbox. If it is unchecked, a toast
                // asks the user to accept both documents and no authorization starts.
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                authorization(SHARE_MEDIA.WEIXIN);
                // platformTag is assigned after authorization() returns; onComplete and
                // requestThreeLogin read it when the auth callback arrives.
                platformTag = 1;
                break;
            case R.id.btn_login_qq:
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                authorization(SHARE_MEDIA.QQ);
                platformTag = 2;
                break;
            case R.id.btn_login_weibo:
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                authorization(SHARE_MEDIA.SINA);
                platformTag = 3;
                break;
            case R.id.btnLogin:
                // The checks run in the order account, password, checkbox. With an empty account,
                // only "please enter account" is shown, whatever the other two hold.
                username = userNameText.getText().toString();
                password = userPasswordText.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    TXToastUtil.getInstatnce().showMessage("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    TXToastUtil.getInstatnce().showMessage("请输入密码");
                    return;
                }
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                requestChecklogin();//帐号登录
                break;
            case R.id.tv_mailRegist:
                Intent mailRegistIntent = new Intent(this, MailRegistActivity.class);
                // Both screens start with the same request code, and their result fills the form
                // in onActivityResult.
                startActivityForResult(mailRegistIntent, EMAILREGIST_REQUESTCODE);
                break;
            case R.id.tv_forgotPassword:
                Intent forgotPasswordIntent = new Intent(this, ForgotPasswordActivity.class);
                startActivityForResult(forgotPasswordIntent, EMAILREGIST_REQUESTCODE);
                break;
        }
    }

    //授权登录操作
    private void authorization(SHARE_MEDIA platform) {
        // Stops with a "please install the client" toast if the platform's app is absent, before
        // any config is set or request made.
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            TXToastUtil.getInstatnce().showMessage("请安装客户端");
            return;
        }
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The config is set on the UMShareAPI instance before getPlatformInfo, so the
        // auth-on-user-info setting applies to this request.
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                MyLogger.i("authorization", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MyLogger.i("authorization", "onComplete 授权完成");
                MyLogger.i("onComplete_data", JSON.toJSONString(map.keySet()));
                // Only WeChat results supply unionid here; for other platforms union_id keeps its
                // previous value.
                if (platformTag == 1) {//wechat
                    union_id = map.get("unionid");
                }
                uid = map.get("uid");
                name = map.get("name");
                gender = map.get("gender");
                iconurl = map.get("iconurl");

                // Starts the server login directly from the callback, using the fields just set.
                requestThreeLogin();//三方登录
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancellation are only logged; no progress dialog has been shown yet,
                // so nothing needs dismissing.
                MyLogger.i("authorization", "onError 授权失败 throwable=" + JSON.toJSONString(throwable));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLogger.i("authorization", "onCancel 授权取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every result before the request-code check, so the share SDK can complete
        // its own authorization flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Registration and password recovery both return username and password extras under this
        // request code.
        if (resultCode == RESULT_OK && requestCode == EMAILREGIST_REQUESTCODE) {
            //取回注册或找回密码页面返回的账号和密码
            username = data.getExtras().getString("username");
            password = data.getExtras().getString("password");

            MyLogger.i("onActivityResult", "username==" + username);

            // The form is filled only when both values are non-empty, but the username and
            // password fields are overwritten either way.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                userNameText.setText(username);
                userPasswordText.setText(password);
            }
        }
    }
}

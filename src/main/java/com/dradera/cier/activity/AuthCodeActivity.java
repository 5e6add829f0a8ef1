/*
 * Takes the verification code sent to the number passed as "phoneNum" and posts it to the server
 * for checking, with the user's id and token when a login is cached. Confirm refuses an empty code
 * with a toast; otherwise a progress dialog is shown and the request goes out with request code 5.
 * The handler dismisses the dialog, shows the server's message and closes the screen when the
 * reply's code is 1.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.UseridTokenBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step of binding a phone: takes the code sent to "phoneNum" and checks it with the server,
 * which binds the number to the logged-in user when the code is the one it sent.
 */
public class AuthCodeActivity extends BaseActivity {

    private EditText editTextCode;
    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_code;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("输入验证码");
        editTextCode = findViewById(R.id.editText_code);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the code's length and digits are left to the
                // server.
                if (TextUtils.isEmpty(editTextCode.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请输入验证码");
                } else {
                    requestCheckvarifycode();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // phoneNum is shown in the hint and also sent as "username" in the check request. A
        // missing extra is concatenated as the text "null".
        phoneNum = getIntent().getStringExtra("phoneNum");
        ((TextView) findViewById(R.id.tv_phone_num)).setText("验证码已发送至 " + phoneNum);
    }

    private void requestCheckvarifycode() {
        UseridTokenBean login = UseridTokenCache.getUseridTokenCache(activity).getDataBean();
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("username", phoneNum);
        map.put("checkcode", editTextCode.getText().toString());
        // With no cached login, user id "0" and an empty token are sent instead of skipping the
        // request.
        map.put("user_id", login == null ? "0" : login.getUserid());
        map.put("apptoken", login == null ? "" : login.getApptoken());
        // The handler does not switch on msg.what, so it treats every message it receives as the
        // reply to this check.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkvarifycode", map, 5);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "REQUEST_APP_CHECKVARIFYCODE--" + response);
            ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
            if (reqResultBean != null) {
                TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                // Success here is code 1, not the 200 that the other screens test. Any other code
                // leaves the screen open so the user can enter the code again.
                if (reqResultBean.getCode() == 1) {
                    finish();
                }
            }
        }
    };
}

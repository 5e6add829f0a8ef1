/*
 * Screen that takes a phone number, checks it locally, asks the server for a verification code
 * and, on success, opens AuthCodeActivity with that number. Tapping next runs isVerifyUserName and
 * then requestGetValidcode, which shows a progress dialog and posts the number with the handler
 * and request code 278. The handler hides the dialog, parses the reply into GetValidcodeDataBean,
 * shows its message and moves on only when errorcode is 200. Tapping back just finishes the
 * activity.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.GetValidcodeDataBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class PhoneBindUserActivity extends BaseActivity {

    TextView titleBarText;
    EditText editTextPhone;

    @Override
    protected void initView() {
        titleBarText.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind_user_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    /**
     * Created with no looper argument, so it is tied to the thread that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, whatever its what value.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // The reply must be a String; any other object here throws ClassCastException.
            String respones = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + respones);
            switch (msg.what) {
                // validation code request
                case 278:
                    MyLogger.i("handleMessage", "---REQUEST_GET_VALIDCODE---" + respones);
                    GetValidcodeDataBean getValidcodeDataBean = gson.fromJson(respones, GetValidcodeDataBean.class);
                    // A reply that parses to nothing is ignored, leaving no toast and no
                    // navigation.
                    if (getValidcodeDataBean != null) {
                        // The server's message is shown whether the request succeeded or not.
                        TXToastUtil.getInstatnce().showMessage(getValidcodeDataBean.getMsg());
                        if (getValidcodeDataBean.getErrorcode() == 200) {
                            // The number is read from the field again now, so edits made while
                            // waiting change what AuthCodeActivity receives.
                            startActivity(new Intent(activity, AuthCodeActivity.class).putExtra("phoneNum", editTextPhone.getText().toString()));
                        }
                    }
                    break;
            }


        }
    };

    private void requestGetValidcode() {
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("username", editTextPhone.getText().toString());
        param.put("usertype", "phone");
        // Passes the same 278 that the handler's switch matches on.
        InterfaceManager.executeHttpPostRequest(handler, "http://api.example/api/get_validcode", param, 278);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // An invalid number stops here, so no dialog appears and no request is sent.
                if (isVerifyUserName()) {
                    requestGetValidcode();
                }
                break;
        }
    }

    /**
     * Returns true only for non-empty text that UIUtils.isMobile accepts. Empty text and a
     * malformed number each show their own toast and return false.
     */
    private boolean isVerifyUserName() {
        if (!UIUtils.isNullOrEmpty(editTextPhone.getText().toString())) {
            if (!UIUtils.isMobile(editTextPhone.getText().toString())) {
                TXToastUtil.getInstatnce().showMessage("请输入正确的手机号");
                return false;
            }
        } else {
            TXToastUtil.getInstatnce().showMessage("请输入手机号");
            return false;
        }
        return true;
    }
}

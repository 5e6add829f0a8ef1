/*
 * Lets a logged-in user type feedback and post it together with their user id. The binder fills
 * titleBarText and etKey and routes clicks to onViewClicked. A submit click checks login first,
 * then that the text is not empty, and only then calls requestReport. requestReport shows a
 * progress dialog and posts with tag 9. The handler dismisses the dialog on any message, and in
 * case 9 it closes the screen only when the reply's result is 1.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.FloatWindowLoader;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    /**
     * These fields are package-visible because the binder in the same package assigns them
     * directly; making them private would stop it compiling.
     */
    TextView titleBarText;
    EditText etKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        titleBarText.setText("意见反馈");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {

        FloatWindowLoader.cancelXToast();
    }

    /**
     * 提交意见反馈
     */
    private void requestReport() {
        // The handler dismisses this dialog before it looks at msg.what, so the reply is what
        // closes it.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        // The text is sent as typed. onViewClicked only rejects empty text, so text that is only
        // spaces still reaches this point.
        requestMap.put("content", etKey.getText().toString());
        //发起网络请求
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_report", requestMap, 9);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feedback:
                // Login is checked before content, so a user who is not logged in goes to
                // LoginActivity even after typing text, and this screen stays open underneath.
                if (!UIUtils.isLogin(this)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(etKey.getText().toString())) {
                    //请求网络
                    requestReport();
                } else {
                    TXToastUtil.getInstatnce().showMessage("请输入意见反馈内容");
                }

                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs on that thread and can touch views and call finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 9:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws JSONException when "result" is missing or not numeric;
                        // that path shows a failure toast and keeps the screen open.
                        int result = jsonObject.getInt("result");
                        // Only a result of exactly 1 counts as success; for example {"result":0}
                        // shows the failure toast and leaves the typed text in place for another
                        // try.
                        if (result == 1) {
                            TXToastUtil.getInstatnce().showMessage("提交成功");
                            finish();
                        } else {
                            TXToastUtil.getInstatnce().showMessage("提交失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TXToastUtil.getInstatnce().showMessage("提交失败");
                    }
                    break;
            }
        }
    };

}

/*
 * Sends a join request for the group whose id comes in the "groupId" extra, along with the reason
 * the user typed. The back and apply buttons share one listener that routes to onViewClicked.
 * Apply posts the logged-in user's id and token, the group id and the reason under request code
 * 85, and the reply comes back on the handler. When the reply parses, its message is shown as a
 * toast, and the screen closes only if the code is 200.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks to join a group chat ("groupId": the server's group id) with a few words for its owner, who approves it among his
 * message reminders.
 */
public class ApplyAddGroupActivity extends BaseActivity {

    private String groupId;
    private EditText etReason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_add_group_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("申请入群");
        etReason = (EditText) findViewById(R.id.et_reason);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(clicks);
        findViewById(R.id.tv_apply).setOnClickListener(clicks);
    }

    @Override
    protected void initData() {
        // initData runs after initView in BaseActivity.onCreate, so groupId is set before any
        // click can send the request. A missing extra leaves it null, and it is put into the map
        // as is.
        groupId = getIntent().getStringExtra("groupId");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_apply:
                requestApplyJoinGroup();
                break;
        }
    }

    private void requestApplyJoinGroup() {
        // Without a login no request goes out and only a toast is shown. The token cache is read
        // only inside this branch, after UIUtils.isLogin has passed.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            map.put("group_id", groupId);
            map.put("reason", etReason.getText().toString());
            // The last argument comes back as msg.what on the handler, so 85 must match the case
            // label below.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_apply_join_qroup", map, 85);
        } else {
            TXToastUtil.getInstatnce().showMessage("请先登录");
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed first for every reply, whatever its code or content, so a
            // failed reply does not leave it showing.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 85://申请入群
                    ReqResultBean resultBean = gson.fromJson(response, ReqResultBean.class);
                    if (resultBean != null) {
                        TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                        // Only code 200 finishes the screen; any other code leaves the typed
                        // reason in place for another try.
                        if (resultBean.getCode() == 200) {
                            finish();
                        }
                    }
                    break;
            }
        }
    };
}

/*
 * Lists the voice groups a user may join for one anchor and acts on a tapped group according to
 * its status. initView reads anchor_user_id from the intent and sets up the list; updateView
 * requests the groups with result code 133. The handler then replaces the list contents and
 * refreshes the adapter. Tapping a row opens the group chat, opens the join request screen, or
 * shows a toast, depending on the status string. The adapter, the click listener and the handler
 * all work on one shared list instance.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorGroupAdapter;
import com.dradera.cier.bean.AnchorUserGroupBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorGroupActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;
    private String anchor_user_id;//主播编号
    private AnchorGroupAdapter adapter;//适配器
    /**
     * Passed to the adapter when it is built and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List<AnchorUserGroupBean.ResultBean> list = new ArrayList<>();//数据集合
    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_group_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("群聊");
        // Read before the first request needs it; null if the extra is absent, and sent as is.
        anchor_user_id = getIntent().getStringExtra("anchor_user_id");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        requestUserGroupList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorGroupAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // Shown whenever the list has no rows, including after a failed reply, because the handler
        // clears the list first.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row without a chat group id shows the "group does not exist" toast whatever
                // its status.
                if (!TextUtils.isEmpty(list.get(position).getTim_group_id())) {//群组id不为空
                    // A status other than these four leaves the tap with no effect.
                    switch (list.get(position).getStatus()) {
                        case "joined": {//joined已加入
                            startChatActivity(list.get(position).getGroup_name(), list.get(position).getTim_group_id());
                        }
                        break;
                        case "isfull": {//isfull已满
                            TXToastUtil.getInstatnce().showMessage("该群已满");
                        }
                        break;
                        case "notfull": {//notfull未加入
                            // The join screen gets the numeric group_id as a string, not the chat
                            // group id used for joined groups.
                            startActivity(new Intent(activity, ApplyAddGroupActivity.class).putExtra("groupId", String.valueOf(list.get(position).getGroup_id())));
                        }
                        break;
                        case "joining": {//joining审核中
                            TXToastUtil.getInstatnce().showMessage("等待审核中");
                        }
                        break;
                    }
                } else {
                    TXToastUtil.getInstatnce().showMessage("该群不存在");
                }
            }
        });
    }

    //请求用户可以参加的语音群列表
    private void requestUserGroupList() {
        // Dismissed by the handler when the reply arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_user_id", anchor_user_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.api-host.example/api/app_user_group_list",
                map, 133);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 133://用户可参加的语音群列表
                    AnchorUserGroupBean userGroupBean = gson.fromJson(response, AnchorUserGroupBean.class);
                    // Cleared before the result is checked, so a null, non-200 or empty reply
                    // shows the empty view instead of stale rows.
                    list.clear();
                    if (userGroupBean != null && userGroupBean.getCode() == 200) {
                        if (!UIUtils.isNullOrEmpty(userGroupBean.getResult())) {
                            list.addAll(userGroupBean.getResult());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds a group-type ChatInfo carrying the chat group id and display name and passes it to
     * the chat screen under "chatInfo". FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    private void startChatActivity(String chatName, String tim_group_id) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(tim_group_id);
        chatInfo.setChatName(chatName);
        Intent intent = new Intent(activity, TIMChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}

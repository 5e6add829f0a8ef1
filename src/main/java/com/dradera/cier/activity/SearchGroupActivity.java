/*
 * Lets a logged-in user search groups by keyword and act on a chosen result. initData sends one
 * POST with the current search_word, which is empty at first. The reply comes back to handler
 * under what 130, is parsed with gson into list, and the adapter is refreshed. The search button
 * copies the edit text into search_word and repeats the request. Tapping a row branches on the
 * group's status string: it opens the group chat, shows a toast, or opens ApplyAddGroupActivity
 * with the group id.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.cier.R;
import com.dradera.cier.adapter.SearchGroupAdapter;
import com.dradera.cier.bean.SearchGroupBean;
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

/**
 * 搜索群组
 */
public class SearchGroupActivity extends BaseActivity {
    /**
     * Package-private so SearchGroupActivity$$ViewBinder can assign these views and later set them
     * back to null.
     */
    TextView titleBarText;
    EditText searchEdit;
    RecyclerView recyclerView;

    /**
     * The handler clears and refills this same instance and then notifies the adapter built over
     * it, so the list must not be reassigned.
     */
    private List<SearchGroupBean.ResultBean> list = new ArrayList<>();
    private SearchGroupAdapter adapter;

    /**
     * Stays empty until the search button is pressed, so the request from initData goes out with
     * an empty keyword.
     */
    private String search_word = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("搜索群组");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestSearchGroup();
    }

    //设置Recycler View
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchGroupAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        // Shown whenever list has no rows, including after a reply whose code is not 200, because
        // the handler clears the list first.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with no tim group id only gets a toast. Status strings other than the four
                // cases below do nothing.
                if (!TextUtils.isEmpty(list.get(position).getTim_group_id())){    //群id存在
                    switch (list.get(position).getStatus()) {
                        case "joined": //已加入群
                            startChatActivity(list.get(position).getGroup_name(), list.get(position).getTim_group_id());
                            break;
                        case "isfull":  //人数已满

                            TXToastUtil.getInstatnce().showMessage("该群已满");
                            break;
                        case "notfull":  //未加入群 ，可以加入
                            // String.valueOf makes the "groupId" extra a String whatever type
                            // getGroup_id returns.
                            startActivity(new Intent(activity, ApplyAddGroupActivity.class)
                                    .putExtra("groupId", String.valueOf(list.get(position).getGroup_id())));
                            break;
                        case "joining": //审核中
                            TXToastUtil.getInstatnce().showMessage("等待审核中");
                            break;
                    }
                }else {
                    TXToastUtil.getInstatnce().showMessage("该群不存在");
                }

            }
        });
    }

    /**
     * 搜索群组
     */
    private void requestSearchGroup() {
        // When the user is not logged in, nothing is sent, no dialog appears, and list keeps its
        // current rows.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> taskParam = new HashMap<>();
            taskParam.put("user_id", userid);
            taskParam.put("apptoken", apptoken);
            taskParam.put("search_word", search_word);
            // The reply is posted to handler with what 130, which handleMessage matches below.
            InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/app_search_group", taskParam, 130);
        }
    }

    /**
     * new Handler() binds to the looper of the thread that builds the activity, so handleMessage
     * can touch the views and the adapter directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so any reply closes the dialog that requestSearchGroup
            // opened.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 130: {  //搜索群组
                    SearchGroupBean searchGroupBean = gson.fromJson(response, SearchGroupBean.class);
                    // Cleared before the code check, so a failed search empties the screen instead
                    // of leaving stale groups.
                    list.clear();
                    if (searchGroupBean.getCode() == 200) {
                        if (!UIUtils.isNullOrEmpty(searchGroupBean.getResult())) {
                            list.addAll(searchGroupBean.getResult());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }

        }
    };

    /**
     * Reached from both click listeners that the view binder installs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回键
                finish();
                break;
            case R.id.iv_search:  //搜索
                // Saved in the field so later requests reuse this keyword.
                search_word = searchEdit.getText().toString();
                requestSearchGroup();
                break;
        }
    }

    /**
     * 启动聊天页面
     */
    private void startChatActivity(String groupName, String id) {
        // The chat screen receives a group-type ChatInfo whose id is the tim group id, passed as
        // the "chatInfo" extra.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(id);
        chatInfo.setChatName(groupName);
        Intent intent = new Intent(activity, TIMChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

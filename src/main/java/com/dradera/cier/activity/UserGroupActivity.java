/*
 * Lists the IM groups the signed-in user belongs to and opens a group chat when one is tapped.
 * initView sets the title, shows an add-group icon for anchors and builds the list. updateView
 * then asks the IM group manager for the group list, and its success callback refills timGroupList
 * in place and notifies the adapter. Taps on the back and add icons arrive through onViewClicked.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.cier.R;
import com.dradera.cier.adapter.UserGroupAdapter;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class UserGroupActivity extends BaseActivity {

    TextView titleBarText;
    ImageView ivRight;
    RecyclerView recyclerView;
    private UserGroupAdapter adapter;
    /**
     * Shared by the list callback and the item click handler; positions reported by the adapter
     * are used directly as indexes into it.
     */
    private List<TIMGroupBaseInfo> timGroupList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_group_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的群组");
        // Only anchor accounts get the visible add-group icon; tapping it opens
        // CreateGroupActivity in onViewClicked.
        if(Constants.isTypeAnchor){
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.icon_add_group);
        }
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        getGroupList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserGroupAdapter(this,timGroupList);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chat screen gets the group id, the group name and the Group conversation
                // type, packed in a ChatInfo under the chatInfo extra.
                ChatInfo info = new ChatInfo();
                info.setId(timGroupList.get(position).getGroupId());
                info.setChatName(timGroupList.get(position).getGroupName());
                info.setType(TIMConversationType.Group);
                Intent intent = new Intent(activity, TIMChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private void getGroupList(){
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                MyLogger.i("timGroupBaseInfos","code--"+i+"--s--"+s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                MyLogger.i("timGroupBaseInfos", JSON.toJSONString(timGroupBaseInfos));
                // The list is cleared and refilled rather than replaced, and adapter must already
                // exist from initView when this callback fires.
                timGroupList.clear();
                timGroupList.addAll(timGroupBaseInfos);
                adapter.notifyDataSetChanged();
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, CreateGroupActivity.class));
                break;
        }
    }
}

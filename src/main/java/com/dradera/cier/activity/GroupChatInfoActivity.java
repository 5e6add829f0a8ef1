/*
 * Shows the settings page of one chat group: member count, a strip of members, group name, notice,
 * the user's own nickname in the group, a mute toggle and a leave or dissolve button. The group id
 * comes from the intent. updateView resets mGroupInfo and the member list, then loading runs as a
 * chain of callbacks. Public group info fills mGroupInfo and the header texts, which starts the
 * member list fetch, which then fetches member details in pages of PAGE before passing them to the
 * adapter. Leaving the group and opening the gift screen go through HTTP posts whose replies
 * return to one Handler, keyed by request code.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.dradera.cier.R;
import com.dradera.cier.adapter.GroupMembersAdapter;
import com.dradera.cier.bean.AnchorIdByTgidBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class GroupChatInfoActivity extends BaseActivity {
    private final static String TAG = GroupChatInfoActivity.class.getSimpleName();

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;//显示群成员数.
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_anchor_mode)
    LinearLayout llAnchorMode;//主播模式.
    @BindView(R.id.ll_gift_giving)
    LinearLayout llGiftGiving;//礼物打赏.
    @BindView(R.id.tv_group_title)
    TextView tvGroupTitle;//群聊名字.
    @BindView(R.id.ll_group_title)
    RelativeLayout llGroupTitle;//群聊名字.
    @BindView(R.id.tv_group_notice)
    TextView tvGroupNotice;//群聊公告.
    @BindView(R.id.iv_disturb)
    ImageView ivDisturb;//免打扰.
    @BindView(R.id.tv_group_nickname)
    TextView tvGroupNickname;//群内昵称.
    @BindView(R.id.ll_group_nickname)
    RelativeLayout llGroupNickname;//群内昵称.

    @BindView(R.id.tv_exit_group)
    TextView tvExitGroup;//【群主】解散该群.【群成员】退出该群聊--调用app_exit_qroup接口.

    /**
     * Created again on each updateView and filled by the group info callback; the later steps read
     * its id, owner flag and type, so they depend on that callback having run.
     */
    private GroupInfo mGroupInfo = null;
    private String groupId;
    /**
     * The adapter is built on the first list instance; after loadGroupMembers replaces this list,
     * new data reaches the adapter only through setNewData.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    /**
     * Maximum number of accounts sent in one getGroupMembersInfo call.
     */
    private static final int PAGE = 50;
    /**
     * Cached result of getSelfGroupInfo; once set, it is returned without searching again.
     */
    private GroupMemberInfo mSelfInfo;
    /**
     * Only mirrors the selected state of ivDisturb; the toggle in onViewClicked changes nothing
     * else.
     */
    private boolean isDisturb;//默认关闭.
    private GroupMembersAdapter membersAdapter;
    /**
     * Both credentials are overwritten from the login cache in requestExitGroup before each exit
     * request.
     */
    private String user_id = "0";
    private String apptoken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat_info_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("群聊信息");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Null if the intent has no groupId extra; every later request sends whatever value is
        // stored here.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void updateView() {
        // A fresh GroupInfo and an emptied list on each call keep a reload from mixing old and new
        // members; the loaders below write into these objects.
        mGroupInfo = new GroupInfo();
        mGroupMembers.clear();
        loadGroupPublicInfo();
    }

    private void initRecyclerView() {
        // 群成员数据加载.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(linearLayoutManager);
        membersAdapter = new GroupMembersAdapter(GroupChatInfoActivity.this, mGroupMembers);
        recyclerView.setAdapter(membersAdapter);
    }

    /*
     * 从云端拉取公开信息，如群名称、群公告、群类型、群头像等.
     */
    private void loadGroupPublicInfo() {
        // The SDK takes a list of ids, but only this one group is requested, so only the first
        // result is used.
        List<String> groupList = new ArrayList<>();
        groupList.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {

            // A failure is only logged; the screen keeps its layout texts and no member load
            // starts.
            @Override
            public void onError(int i, String s) {
                //获取群信息失败
                MyLogger.i("loadGroupPublicInfo", "loadGroupPublicInfo failed, code: " + i + "|desc: " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                MyLogger.i("loadGroupPublicInfo", JSON.toJSONString(timGroupDetailInfoResults));
                //初始化数据
                if (timGroupDetailInfoResults.size() > 0) {
                    mGroupInfo.covertTIMGroupDetailInfo(timGroupDetailInfoResults.get(0));
                    if (mGroupInfo != null) {
                        setGroupInfo();
                    }
                }
            }
        });
    }

    /*
     * 加载群成员
     */
    private void loadGroupMembers() {
        //拉取群成员
        TIMGroupManager.getInstance().getGroupMembers(groupId,
                new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int i, String s) {
                        MyLogger.i("loadGroupMembers", "loadGroupMembers failed, code: " + i + "|desc: " + s);
                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                        MyLogger.i("loadGroupMembers", "timGroupMemberInfos---" + JSON.toJSONString(timGroupMemberInfos));
                        //获取群成员成功.
                        for(int i=0;i<timGroupMemberInfos.size();i++){
                            if(timGroupMemberInfos.get(i).getUser().equals(TIMManager.getInstance().getLoginUser())){
                                if(!TextUtils.isEmpty(timGroupMemberInfos.get(i).getNameCard())){
                                    tvGroupNickname.setText(timGroupMemberInfos.get(i).getNameCard());
                                }else {
                                    tvGroupNickname.setText("暂未设置昵称");
                                }
                            }
                        }

                        // The converted entries replace mGroupMembers and become mGroupInfo's
                        // member details, so the paging below fills the same objects the adapter
                        // later shows.
                        List<GroupMemberInfo> infos = new ArrayList<>();
                        for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                            infos.add(new GroupMemberInfo().covertTIMGroupMemberInfo(timGroupMemberInfos.get(i)));
                        }

                        mGroupMembers = infos;
                        mGroupInfo.setMemberDetails(mGroupMembers);
                        MyLogger.i("mGroupInfo", "mGroupInfo---" + JSON.toJSONString(mGroupInfo));
                        // Paging starts at index 0; the adapter is updated once, only after the
                        // last page succeeds, and an error on any page leaves it unchanged.
                        loadGroupMembersDetail(0, new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                MyLogger.i("mGroupInfo", "getMemberDetails---" + JSON.toJSONString(mGroupInfo.getMemberDetails()));
                                membersAdapter.setNewData(mGroupInfo.getMemberDetails());
                            }

                            @Override
                            public void onError(String module, int code, String desc) {

                            }
                        });
                    }
                });
    }

    /*
     * 分页拉取群成员详情.
     */
    private void loadGroupMembersDetail(int begin, final IUIKitCallBack callBack) {
        // Without a callback nothing is requested. An empty member list also returns without
        // calling callBack, so the adapter keeps its old data.
        if (callBack == null) {
            return;
        }
        List<String> memberAccounts = new ArrayList<>();
        if (mGroupMembers.size() == 0) {
            return;
        }
        // Page bounds are [begin, end) clipped to the list size; with 120 members the calls cover
        // 0–50, 50–100 and 100–120, and the third call reports success.
        int end = begin + PAGE;
        if (end > mGroupMembers.size()) {
            end = mGroupMembers.size();
        }
        for (int i = begin; i < end; ++i) {
            memberAccounts.add(mGroupMembers.get(i).getAccount());
        }

        // end is copied into a final local so the anonymous callback can use it as the start of
        // the next page.
        final int next = end;
        TIMGroupManager.getInstance().getGroupMembersInfo(mGroupInfo.getId(), memberAccounts, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

                TUIKitLog.e(TAG, "getGroupMembersInfo failed, code: " + i + "|desc: " + s);
                // An error on any page stops the chain; members filled by earlier pages keep their
                // details.
                callBack.onError(TAG, i, s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                TUIKitLog.i(TAG, "getGroupMembersInfo success: " + timGroupMemberInfos.size());

                // Each member of the page is matched by account against the returned infos. A
                // matched info is removed so later searches are shorter, and walking j downward
                // keeps the indexes still to be visited valid after a removal. Members with no
                // match get no setDetail call.
                for (int i = begin; i < next; i++) {
                    GroupMemberInfo member = mGroupMembers.get(i);
                    for (int j = timGroupMemberInfos.size() - 1; j >= 0; j--) {
                        TIMGroupMemberInfo info = timGroupMemberInfos.get(j);
                        if (member.getAccount().equals(info.getUser())) {
                            member.setDetail(info);
                            timGroupMemberInfos.remove(j);
                            break;
                        }
                    }
                }
                // Recursion continues from next until the end of the list, so each page waits for
                // the reply to the previous one.
                if (next < mGroupMembers.size()) {
                    loadGroupMembersDetail(next, callBack);
                } else {
                    callBack.onSuccess(null);
                }
            }
        });
    }

    private void setGroupInfo() {
        MyLogger.i("setGroupInfo",JSON.toJSONString(mGroupInfo));
        // The count comes from the group info, not from the member list, which is still loading at
        // this point.
        tvMemberCount.setText("共" + mGroupInfo.getMemberCount() + "人");
        tvGroupTitle.setText(mGroupInfo.getGroupName());
        tvGroupNotice.setText(TextUtils.isEmpty(mGroupInfo.getNotice()) ? "暂未填写群公告呦~" : mGroupInfo.getNotice());
        // Member loading starts only here, after the group info has arrived, because it writes
        // into mGroupInfo and the paging reads its id.
        loadGroupMembers();
        //根据群主身份判断,显示文字.
        tvExitGroup.setText("解散该群");
        if (mGroupInfo.isOwner()) {//群主.
            llAnchorMode.setVisibility(View.GONE);
            if (mGroupInfo.getGroupType().equals("Private")) {//私有群.
                tvExitGroup.setText("退出群聊");
            }
        } else {
            llAnchorMode.setVisibility(View.VISIBLE);
            tvExitGroup.setText("退出群聊");
        }
    }

    /**
     * Returns the name card of the logged-in member, or "" when that member is not found, its
     * detail is not set yet or the card is null.
     */
    public String getNickName() {
        String nickName = "";
        if (getSelfGroupInfo() != null && getSelfGroupInfo().getDetail() != null) {
            nickName = getSelfGroupInfo().getDetail().getNameCard();
        }
        return nickName != null ? nickName : (nickName = "");
    }

    /**
     * Linear search for the login account in mGroupMembers; the first match is cached in
     * mSelfInfo, and a miss returns null and is searched again on the next call.
     */
    public GroupMemberInfo getSelfGroupInfo() {
        if (mSelfInfo != null) {
            return mSelfInfo;
        }
        MyLogger.i("mGroupMembers","mGroupMembers---"+JSON.toJSONString(mGroupMembers));
        for (int i = 0; i < mGroupMembers.size(); i++) {
            GroupMemberInfo info = mGroupMembers.get(i);
            if (TextUtils.equals(info.getAccount(), TIMManager.getInstance().getLoginUser())) {//loginUser是本机账号.
                mSelfInfo = info;
                return info;
            }
        }
        return null;
    }

    /*
     * 解散群.
     */
    private void deleteGroup() {
        // Asks the IM SDK to dissolve the group by mGroupInfo's id; on success the screen closes,
        // and on failure an error is logged, a toast is shown and the screen stays open.
        TIMGroupManager.getInstance().deleteGroup(mGroupInfo.getId(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                TUIKitLog.e(TAG, "deleteGroup failed, code: " + code + "|desc: " + desc);
                TXToastUtil.getInstatnce().showMessage("操作失败!");
            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
    }

    /*
     * 退出群
     */
    private void quitGroup() {
        // Same flow as deleteGroup, but the current user leaves the group instead of dissolving
        // it.
        TIMGroupManager.getInstance().quitGroup(mGroupInfo.getId(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                TUIKitLog.e(TAG, "quitGroup failed, code: " + code + "|desc: " + desc);
                TXToastUtil.getInstatnce().showMessage("操作失败!");
            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
    }

    /*
     * 网络请求.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog shown by either request is dismissed for every reply, before the
            // reply is parsed.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // The reply body is expected as a String in msg.obj; what selects the branch and
            // matches the code passed with each request below, 87 for exit and 118 for the anchor
            // id.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            ReqResultBean reqResultBean;
            AnchorIdByTgidBean reqAnchorIdByTgidBean;
            switch (msg.what) {
                case 87://退出群聊.
                    MyLogger.i("REQUEST_APP_EXIT_GROUP", "response--" + response);
                    reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    // The server message is shown as a toast whatever the result; only code 200
                    // closes the screen.
                    if (reqResultBean.getCode() == 200) {
                        finish();
                    }
                    break;
                case 118://根据群聊ID获取主播id.
                    MyLogger.i("REQUEST_APP_GET_ANCHORID_BYTGID", "response--" + response);
                    reqAnchorIdByTgidBean = gson.fromJson(response, AnchorIdByTgidBean.class);
                    // On 200 the gift screen opens with the anchor id and the group name; any
                    // other code only shows a toast.
                    if (reqAnchorIdByTgidBean.getCode() == 200) {
                        startActivity(new Intent(activity, GiftGivingActivity.class)
                                .putExtra("type", "anchorReward")
                                .putExtra("anchor_id", reqAnchorIdByTgidBean.getAnchor_id())
                                .putExtra("groupName", mGroupInfo.getGroupName()));
                    } else {
                        TXToastUtil.getInstatnce().showMessage("主播ID获取失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*
     * 退出群聊.
     */
    private void requestExitGroup() {
        // When the user is not logged in, nothing is sent and no progress dialog appears.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            // Credentials are read from the cache again for each request and also stored in the
            // fields.
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            // The group is identified by its TIM group id, and group_id is sent empty.
            map.put("group_id", "");
            map.put("tim_group_id", groupId);//TIM群聊ID
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_exit_qroup", map, 87);
        }
    }

    /*
     * 根据群聊ID获取主播ID
     */
    private void requestGetAnchoridByTgid() {
        // Unlike requestExitGroup, this request has no login check; the reply arrives in handler
        // with what 118.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tim_group_id", groupId);//TIM群聊ID
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_get_anchorid_by_tgid", map, 118);
    }

    /*
     * 点击事件,1,免打扰是否选中图标待切换;2,退出群聊或解散该群实现.
     */
    @OnClick({R.id.iv_back, R.id.ll_gift_giving, R.id.ll_group_title, R.id.ll_group_nickname, R.id.tv_group_notice, R.id.iv_disturb, R.id.tv_exit_group})
    public void onViewClicked(View view) {
        // Every bound view routes here and is told apart by its id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_gift_giving://礼物打赏.
                //根据群聊id获取主播id.
                requestGetAnchoridByTgid();
                break;
            case R.id.ll_group_title://群聊名字,编辑.
                // All three edit screens receive the whole mGroupInfo plus an amendType key that
                // selects which field is edited.
                startActivity(new Intent(activity, AmendGroupInfoActivity.class)
                        .putExtra("amendType", "title")
                        .putExtra("mGroupInfo", mGroupInfo));
                break;
            case R.id.ll_group_nickname://我在本群里的昵称.编辑.
                startActivity(new Intent(activity, AmendGroupInfoActivity.class)
                        .putExtra("amendType", "nickName")
                        .putExtra("mGroupInfo", mGroupInfo));
                break;
            case R.id.tv_group_notice://群公告.编辑.
                startActivity(new Intent(activity, AmendGroupInfoActivity.class)
                        .putExtra("amendType", "notice")
                        .putExtra("mGroupInfo", mGroupInfo));
                break;
            case R.id.iv_disturb://消息免打扰切换.
                // The icon's selected state and the flag are flipped together so they stay in
                // step.
                if (!isDisturb) {//false.默认为false.
                    ivDisturb.setSelected(true);
                } else {
                    ivDisturb.setSelected(false);
                }
                isDisturb = !isDisturb;
                break;
            case R.id.tv_exit_group://根据群主身份解散或退出群.除了私有群.
                //解散群聊,目前与退出一样.
                if (mGroupInfo.isOwner() && !mGroupInfo.getGroupType().equals("Private")) {//群主（解散）.
                    new TUIKitDialog(this).builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle("您确认解散该群?")
                            .setDialogWidth(0.75f)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //确认解散该群
                                    requestExitGroup();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    new TUIKitDialog(this).builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle("您确认退出该群？")
                            .setDialogWidth(0.75f)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //确认退出该群
                                    requestExitGroup();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
                break;
        }
    }

}

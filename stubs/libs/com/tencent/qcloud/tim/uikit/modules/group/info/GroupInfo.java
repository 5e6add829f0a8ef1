// Stand-in for TUIKit 4.x (a source module, not served): only the members this app calls, on the in-memory IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/** A group chat with its profile and members. */
public class GroupInfo extends ChatInfo {

    private String groupName;
    private String groupType;
    private String notice;
    private int memberCount;
    private boolean owner;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo() {
        setType(TIMConversationType.Group);
    }

    /** Takes the group's profile; the logged-in user is the owner when the group says so. */
    public void covertTIMGroupDetailInfo(TIMGroupDetailInfoResult info) {
        setId(info.getGroupId());
        setChatName(info.getGroupName());
        groupName = info.getGroupName();
        groupType = info.getGroupType();
        notice = info.getGroupNotification();
        memberCount = (int) info.getMemberNum();
        owner = info.getGroupOwner() != null && info.getGroupOwner().equals(TIMManager.getInstance().getLoginUser());
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getNotice() {
        return notice;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isOwner() {
        return owner;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }
}

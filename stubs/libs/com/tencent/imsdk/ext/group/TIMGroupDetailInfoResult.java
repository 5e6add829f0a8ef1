// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk.ext.group;

/**
 * The profile of one group asked for with getGroupInfo. A group that does not exist gives a result with only the id and a
 * non-zero result code.
 */
public class TIMGroupDetailInfoResult {

    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String groupOwner;
    private final String groupNotification;
    private final String groupIntroduction;
    private final String faceUrl;
    private final long memberNum;
    private final int resultCode;
    private final String resultInfo;

    public TIMGroupDetailInfoResult(String groupId, String groupName, String groupType, String groupOwner,
                                    String groupNotification, String groupIntroduction, String faceUrl, long memberNum,
                                    int resultCode, String resultInfo) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupOwner = groupOwner;
        this.groupNotification = groupNotification;
        this.groupIntroduction = groupIntroduction;
        this.faceUrl = faceUrl;
        this.memberNum = memberNum;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}

// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

import android.text.TextUtils;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {

    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;

    private static final String TYPE_PRIVATE = "Private";
    private static final String TYPE_AV_CHAT_ROOM = "AVChatRoom";
    private static final String[] GROUP_TYPES = {TYPE_PRIVATE, "Public", "ChatRoom", TYPE_AV_CHAT_ROOM, "BChatRoom"};

    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private long nextGroupNumber = 1;

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public static class CreateGroupParam {
        private final String groupType;
        private final String groupName;
        private String introduction = "";
        private String notification = "";
        private String faceUrl = "";

        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }

    public static class ModifyGroupInfoParam {
        private final String groupId;
        private String groupName;
        private String notification;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private String nameCard;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }
    }

    /** The creator becomes the owner and first member; the new group id is answered. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        String groupId;
        try {
            synchronized (this) {
                String user = requireLogin();
                if (param == null || !isGroupType(param.groupType)) {
                    throw new Failure(TIMManager.ERR_INVALID_PARAMETERS, "invalid group type");
                }
                if (TextUtils.isEmpty(param.groupName)) {
                    throw new Failure(TIMManager.ERR_INVALID_PARAMETERS, "group name is empty");
                }
                // Ids here are "@TGS#" plus a running count that starts at 1 in each process; the
                // service assigns its own ids, so code must not rely on this form.
                Group group = new Group("@TGS#" + (nextGroupNumber++), param.groupType, param.groupName, user);
                group.introduction = param.introduction;
                group.notification = param.notification;
                group.faceUrl = param.faceUrl;
                group.members.put(user, new TIMGroupMemberInfo(user, TIMGroupMemberInfo.ROLE_OWNER));
                groups.put(group.id, group);
                groupId = group.id;
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(groupId);
        }
    }

    /** Joins at once; a private group takes no applications. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        try {
            synchronized (this) {
                String user = requireLogin();
                Group group = requireGroup(groupId);
                if (group.members.containsKey(user)) {
                    throw new Failure(ERR_ALREADY_MEMBER, "already a member of the group");
                }
                if (TYPE_PRIVATE.equals(group.type)) {
                    throw new Failure(ERR_NO_PERMISSION, "a private group takes no applications");
                }
                // Every type other than Private is joined at once, with no approval; on the
                // service, a Public group by default waits for the owner or an admin to approve
                // the application.
                group.members.put(user, new TIMGroupMemberInfo(user, TIMGroupMemberInfo.ROLE_NORMAL));
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        succeed(callBack);
    }

    /** Only the owner dismisses a group, and a private group cannot be dismissed. */
    public void deleteGroup(String groupId, TIMCallBack callBack) {
        try {
            synchronized (this) {
                String user = requireLogin();
                Group group = requireGroup(groupId);
                if (!user.equals(group.owner) || TYPE_PRIVATE.equals(group.type)) {
                    throw new Failure(ERR_NO_PERMISSION, "no permission to dismiss the group");
                }
                groups.remove(group.id);
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        succeed(callBack);
    }

    /**
     * The owner of a private group may quit, and the next member becomes owner (the last one out ends the group); the owner
     * of any other group may not.
     */
    public void quitGroup(String groupId, TIMCallBack callBack) {
        try {
            synchronized (this) {
                String user = requireLogin();
                Group group = requireGroup(groupId);
                requireMember(group, user);
                boolean owner = user.equals(group.owner);
                if (owner && !TYPE_PRIVATE.equals(group.type)) {
                    throw new Failure(ERR_OWNER_CANNOT_QUIT, "the owner cannot quit the group");
                }
                group.members.remove(user);
                if (group.members.isEmpty()) {
                    groups.remove(group.id);
                } else if (owner) {
                    TIMGroupMemberInfo next = group.members.values().iterator().next();
                    next.role = TIMGroupMemberInfo.ROLE_OWNER;
                    group.owner = next.getUser();
                }
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        succeed(callBack);
    }

    /** Any member changes a private group; in other groups only the owner does. */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack callBack) {
        try {
            synchronized (this) {
                String user = requireLogin();
                if (param == null) {
                    throw new Failure(TIMManager.ERR_INVALID_PARAMETERS, "param is null");
                }
                Group group = requireGroup(param.groupId);
                TIMGroupMemberInfo self = requireMember(group, user);
                if (!TYPE_PRIVATE.equals(group.type) && self.role != TIMGroupMemberInfo.ROLE_OWNER) {
                    throw new Failure(ERR_NO_PERMISSION, "only the owner may change the group");
                }
                if (param.groupName != null && param.groupName.trim().isEmpty()) {
                    throw new Failure(TIMManager.ERR_INVALID_PARAMETERS, "group name is empty");
                }
                if (param.groupName != null) {
                    group.name = param.groupName;
                }
                if (param.notification != null) {
                    group.notification = param.notification;
                }
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        succeed(callBack);
    }

    /** A member changes his own name card; the owner may change anyone's. */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callBack) {
        try {
            synchronized (this) {
                String user = requireLogin();
                if (param == null || TextUtils.isEmpty(param.identifier)) {
                    throw new Failure(TIMManager.ERR_INVALID_PARAMETERS, "identifier is empty");
                }
                Group group = requireGroup(param.groupId);
                TIMGroupMemberInfo self = requireMember(group, user);
                TIMGroupMemberInfo target = requireMember(group, param.identifier);
                // Nothing here ever makes a member an admin, so only the owner may change another
                // member's name card; the service lets admins do so too.
                if (target != self && self.role != TIMGroupMemberInfo.ROLE_OWNER) {
                    throw new Failure(ERR_NO_PERMISSION, "no permission to change this member");
                }
                if (param.nameCard != null) {
                    target.setNameCard(param.nameCard);
                }
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        succeed(callBack);
    }

    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callBack) {
        List<TIMGroupDetailInfoResult> results = new ArrayList<>();
        try {
            synchronized (this) {
                requireLogin();
                if (groupIds == null || groupIds.isEmpty()) {
                    throw new Failure(TIMManager.ERR_INVALID_PARAMETERS, "no group id");
                }
                for (String groupId : groupIds) {
                    Group group = groups.get(groupId);
                    if (group == null) {
                        results.add(new TIMGroupDetailInfoResult(groupId, "", "", "", "", "", "", 0,
                                ERR_GROUP_NOT_FOUND, "group not found"));
                    } else {
                        results.add(new TIMGroupDetailInfoResult(group.id, group.name, group.type, group.owner,
                                group.notification, group.introduction, group.faceUrl, group.members.size(), 0, ""));
                    }
                }
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(results);
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        getGroupMembersInfo(groupId, null, callBack);
    }

    /**
     * The members among the given users (all members when users is null). Only members see the member list, except in an
     * AVChatRoom.
     */
    public void getGroupMembersInfo(String groupId, List<String> users,
                                    TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<TIMGroupMemberInfo> result = new ArrayList<>();
        try {
            synchronized (this) {
                String user = requireLogin();
                Group group = requireGroup(groupId);
                if (!TYPE_AV_CHAT_ROOM.equals(group.type)) {
                    requireMember(group, user);
                }
                for (TIMGroupMemberInfo member : group.members.values()) {
                    if (users == null || users.contains(member.getUser())) {
                        result.add(member.copy());
                    }
                }
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }

    /** The groups the logged-in user is a member of. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        List<TIMGroupBaseInfo> result = new ArrayList<>();
        try {
            synchronized (this) {
                String user = requireLogin();
                for (Group group : groups.values()) {
                    if (group.members.containsKey(user)) {
                        result.add(new TIMGroupBaseInfo(group.id, group.name, group.type, group.faceUrl));
                    }
                }
            }
        } catch (Failure f) {
            fail(callBack, f);
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }

    /** Stores a message sent by the logged-in user to a group he is a member of, and stamps it. */
    synchronized void storeGroupMessage(String groupId, TIMMessage message, TIMConversation conversation) throws Failure {
        String user = requireLogin();
        if (message == null || message.getElementCount() == 0) {
            throw new Failure(TIMManager.ERR_INVALID_PARAMETERS, "empty message");
        }
        Group group = requireGroup(groupId);
        requireMember(group, user);
        message.sent(user, System.currentTimeMillis() / 1000, conversation);
        group.messages.add(message);
    }

    synchronized List<TIMMessage> readGroupMessages(String groupId, int count, TIMMessage lastMsg) throws Failure {
        String user = requireLogin();
        Group group = requireGroup(groupId);
        requireMember(group, user);
        int end = lastMsg == null ? group.messages.size() : group.messages.indexOf(lastMsg);
        if (end < 0) {
            end = group.messages.size();
        }
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(group.messages.get(i));
        }
        return result;
    }

    synchronized boolean adminCreateGroup(String groupId, String type, String name, String owner, String faceUrl) {
        if (TextUtils.isEmpty(groupId) || groups.containsKey(groupId) || !isGroupType(type) || TextUtils.isEmpty(owner)) {
            return false;
        }
        // The name is not checked here, although the service's create_group call requires one.
        Group group = new Group(groupId, type, name, owner);
        group.faceUrl = faceUrl == null ? "" : faceUrl;
        group.members.put(owner, new TIMGroupMemberInfo(owner, TIMGroupMemberInfo.ROLE_OWNER));
        groups.put(groupId, group);
        return true;
    }

    synchronized boolean adminAddMember(String groupId, String user) {
        Group group = groupId == null ? null : groups.get(groupId);
        if (group == null || TextUtils.isEmpty(user) || group.members.containsKey(user)) {
            return false;
        }
        // Any group type takes members here, AVChatRoom included, although the service's
        // add_group_member call does not support that type.
        group.members.put(user, new TIMGroupMemberInfo(user, TIMGroupMemberInfo.ROLE_NORMAL));
        return true;
    }

    synchronized boolean adminDeleteMember(String groupId, String user) {
        Group group = groupId == null ? null : groups.get(groupId);
        if (group == null || user == null || user.equals(group.owner)) {
            return false;
        }
        return group.members.remove(user) != null;
    }

    synchronized List<String> adminGroupIds() {
        return new ArrayList<>(groups.keySet());
    }

    synchronized boolean adminDestroyGroup(String groupId) {
        return groupId != null && groups.remove(groupId) != null;
    }

    /** Whether the user is a member of the group. */
    synchronized boolean isMember(String groupId, String user) {
        Group group = groupId == null ? null : groups.get(groupId);
        return group != null && group.members.containsKey(user);
    }

    synchronized String getGroupName(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? "" : group.name;
    }

    private String requireLogin() throws Failure {
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            throw new Failure(TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }

    private Group requireGroup(String groupId) throws Failure {
        Group group = groupId == null ? null : groups.get(groupId);
        if (group == null) {
            throw new Failure(ERR_GROUP_NOT_FOUND, "group not found: " + groupId);
        }
        return group;
    }

    private static TIMGroupMemberInfo requireMember(Group group, String user) throws Failure {
        TIMGroupMemberInfo member = group.members.get(user);
        if (member == null) {
            throw new Failure(ERR_NO_PERMISSION, user + " is not a member of the group");
        }
        return member;
    }

    private static boolean isGroupType(String type) {
        for (String t : GROUP_TYPES) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static void succeed(TIMCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    private static void fail(TIMCallBack callBack, Failure f) {
        if (callBack != null) {
            callBack.onError(f.code, f.getMessage());
        }
    }

    private static void fail(TIMValueCallBack<?> callBack, Failure f) {
        if (callBack != null) {
            callBack.onError(f.code, f.getMessage());
        }
    }

    /** A rule of the IM service that a call broke, with its error code. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static final class Group {
        final String id;
        final String type;
        String name;
        String owner;
        String introduction = "";
        String notification = "";
        String faceUrl = "";
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
        final List<TIMMessage> messages = new ArrayList<>();

        Group(String id, String type, String name, String owner) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.owner = owner;
        }
    }
}

// Stand-in for the IM service's server-side REST API (the calls an app's own API server makes to Tencent's cloud with its
// admin account: create_group, add_group_member, delete_group_member, get_appid_group_list, get_group_info, destroy_group).
// It is no part of the Android SDK: it lets the replacement API server work on the same in-memory groups as the SDK
// stand-in, as the real server works on Tencent's.
package com.tencent.imsdk;

import java.util.List;

public final class IMRestApi {

    private IMRestApi() {
    }

    /** Creates a group with the id the server chose, owned by owner (its first member); false when the id is taken. */
    public static boolean createGroup(String groupId, String type, String name, String owner, String faceUrl) {
        return TIMGroupManager.getInstance().adminCreateGroup(groupId, type, name, owner, faceUrl);
    }

    /** Adds a member; false when there is no such group or the user is in it already. */
    public static boolean addGroupMember(String groupId, String user) {
        return TIMGroupManager.getInstance().adminAddMember(groupId, user);
    }

    /** Removes a member other than the owner; false when there is no such group or member. */
    public static boolean deleteGroupMember(String groupId, String user) {
        return TIMGroupManager.getInstance().adminDeleteMember(groupId, user);
    }

    /** The ids of all the groups of the app. */
    public static List<String> getAppGroupIds() {
        return TIMGroupManager.getInstance().adminGroupIds();
    }

    /** The group's name as the IM service holds it (its owner may change it in the app); "" when there is no such group. */
    public static String getGroupName(String groupId) {
        return TIMGroupManager.getInstance().getGroupName(groupId);
    }

    /** Dismisses the group; false when there is no such group. */
    public static boolean destroyGroup(String groupId) {
        return TIMGroupManager.getInstance().adminDestroyGroup(groupId);
    }
}

// Stand-in for the Tencent IM SDK (the served imsdk needs Android native libraries and Tencent's cloud): only the members
// this app calls. Users, groups, members and messages are kept in memory in this process; callbacks run on the calling thread.
package com.tencent.imsdk;

import java.io.Serializable;

public class TIMGroupMemberInfo implements Serializable {

    static final int ROLE_NORMAL = 200;
    static final int ROLE_OWNER = 400;

    private final String user;
    private String nameCard = "";
    int role;

    TIMGroupMemberInfo(String user, int role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    /** A snapshot for a caller, so later changes in the group do not show through it. */
    TIMGroupMemberInfo copy() {
        TIMGroupMemberInfo info = new TIMGroupMemberInfo(user, role);
        info.nameCard = nameCard;
        return info;
    }
}

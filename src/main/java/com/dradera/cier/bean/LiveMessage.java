package com.dradera.cier.bean;

/**
 * A live-room chat line. It is also the JSON text of the group messages sent in a live room.
 * type: 0 message, 1 gift, 2 joined, 3 left.
 */
public class LiveMessage {

    private int type;
    private String userName;
    private String avatar;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

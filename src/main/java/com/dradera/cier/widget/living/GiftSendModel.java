/*
 * Holds one gift send: the count comes through the constructor, and every other field only through
 * its setter, so each is null or 0 until it is set. GiftFrameLayout.setModel reads the nickname,
 * gift name, avatar and gift picture; nothing here checks or ties the fields together.
 */
package com.dradera.cier.widget.living;

/** A gift on its way across the live room: who sent which gift, and how many of it so far. */
public class GiftSendModel {

    /**
     * The only field set by the constructor, taken as given, with no range check.
     */
    private int giftCount;
    /**
     * The gift is keyed by a string, while the user is keyed by an int.
     */
    private String gift_id;
    private int userId;
    private String nickname;
    private String avatar;
    private String giftName;
    private String giftPic;

    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }
}

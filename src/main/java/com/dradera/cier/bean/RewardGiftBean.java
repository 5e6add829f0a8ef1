/*
 * Mutable gift record with id, name, picture and integer price; RewardGiftData fills it from
 * MailGiftBean entries, setting one field per setter.
 */
package com.dradera.cier.bean;

public class RewardGiftBean {

    private int id;
    private String giftName;
    private String giftPic;
    /**
     * Copied from the integer price of the source entry, so no parsing happens here.
     */
    private int giftPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }
}

/*
 * Converts the gift entries of a MailGiftBean list into RewardGiftBean objects, copying id, name,
 * picture and price one by one.
 */
package com.dradera.cier.bean;

import java.util.ArrayList;
import java.util.List;

public class RewardGiftData {

    public static List<RewardGiftBean> getMailGiftList(List<MailGiftBean.ListBean> list) {
        List<RewardGiftBean> giftList = new ArrayList<>();
        // A null input yields an empty, mutable list instead of null, so callers can iterate
        // without a check.
        if (list == null) {
            return giftList;
        }
        // The output has one bean per input entry, in input order.
        for (MailGiftBean.ListBean item : list) {
            RewardGiftBean giftBean = new RewardGiftBean();
            giftBean.setId(item.getId());
            giftBean.setGiftName(item.getName());
            giftBean.setGiftPic(item.getPic());
            giftBean.setGiftPrice(item.getPrice());
            giftList.add(giftBean);
        }
        return giftList;
    }
}

package com.dradera.cier.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One recharge package of the bread recharge screen; id is the amount that is paid for.
 */
public class BreadRechargeData {

    public int id;
    public String price;

    public static List<BreadRechargeData> getBreadRechargeList(PriceListData priceListData) {
        List<BreadRechargeData> list = new ArrayList<>();
        if (priceListData.getResult() == null) {
            return list;
        }
        for (PriceListData.ResultBean item : priceListData.getResult()) {
            BreadRechargeData data = new BreadRechargeData();
            data.id = item.getId();
            data.price = item.getPrice();
            list.add(data);
        }
        return list;
    }
}

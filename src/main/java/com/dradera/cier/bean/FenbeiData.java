package com.dradera.cier.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge amounts (in fenbei) offered on the recharge screen: those the server sells (cier_price_list).
 */
public class FenbeiData {

    private static final int[] FENBEI_VALUES = {60, 280, 980};

    public static List<DecibleBean> getDecibleList() {
        List<DecibleBean> list = new ArrayList<>();
        for (int value : FENBEI_VALUES) {
            list.add(new DecibleBean(value));
        }
        return list;
    }
}

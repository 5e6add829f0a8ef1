package com.dradera.cier.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge amounts (in fenbei) offered on the recharge screen.
 */
public class FenbeiData {

    private static final int[] FENBEI_VALUES = {60, 120, 300, 500, 1000, 2000};

    public static List<DecibleBean> getDecibleList() {
        List<DecibleBean> list = new ArrayList<>();
        for (int value : FENBEI_VALUES) {
            list.add(new DecibleBean(value));
        }
        return list;
    }
}

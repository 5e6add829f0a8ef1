package com.dradera.cier.bean;

import java.util.List;

public class AnchorRankBean {

    private int code;
    private int total;
    private int next_offset;
    private List<RanksBean> ranks;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public static class RanksBean {
    }
}

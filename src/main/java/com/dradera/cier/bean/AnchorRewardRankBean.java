package com.dradera.cier.bean;

import java.util.List;

public class AnchorRewardRankBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
    }
}

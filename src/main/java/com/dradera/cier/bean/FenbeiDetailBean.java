package com.dradera.cier.bean;

import java.util.List;

public class FenbeiDetailBean {

    private int code;
    private int total_count;
    private int next_offset;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
    }
}

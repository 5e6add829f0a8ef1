package com.dradera.cier.bean;

import java.util.List;

public class LiveHistoryBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}

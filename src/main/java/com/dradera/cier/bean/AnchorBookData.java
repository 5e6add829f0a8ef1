package com.dradera.cier.bean;

import java.util.List;

public class AnchorBookData {

    public int errorcode;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String book_id;
    }
}

/*
 * Holds an error code and a list of news items, each an id and a title.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AnchorNewsData {

    public int errorcode;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String news_id;
        public String title;
    }
}

/*
 * Holds a code and a list of entries, each with an int id, title, cover, int status, ctime and
 * visit count.
 */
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

        private String title;

        private String cover;

        /**
         * An int status, read as 0 when never set.
         */
        private int status;

        private String ctime;

        /**
         * visit_count is a String; parse it before any sum.
         */
        private String visit_count;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getStatus() {
            return status;
        }

        public String getCtime() {
            return ctime;
        }

        public String getVisit_count() {
            return visit_count;
        }
    }
}

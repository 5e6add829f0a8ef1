/*
 * Holds one page of fenbei records: a code, total_count, next_offset and entries with title,
 * amount, source title, nickname and time, all Strings.
 */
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

        private String title;
        /**
         * The amount is a String; parse it before summing, for example "50" to 50.
         */
        private String fenbei;
        private String source_title;
        private String nickname;
        /**
         * ctime is kept as text; nothing here parses it into a date.
         */
        private String ctime;

        public String getTitle() {
            return title;
        }

        public String getFenbei() {
            return fenbei;
        }

        public String getSource_title() {
            return source_title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCtime() {
            return ctime;
        }
    }
}

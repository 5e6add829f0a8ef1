/*
 * Holds a code and two filter lists: months, each a date label and date_id, and sources, each a
 * title and source value.
 */
package com.dradera.cier.bean;

import java.util.List;

public class FenbeiDetailMenuBean {

    private int code;
    private List<MonthsBean> months;
    private List<SourcesBean> sources;

    public int getCode() {
        return code;
    }

    public List<MonthsBean> getMonths() {
        return months;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    public static class MonthsBean {

        private String date;
        private String date_id;

        public String getDate() {
            return date;
        }

        /**
         * Only MonthsBean has setters, so its entries can be created or edited in code;
         * SourcesBean entries can only be read.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public String getDate_id() {
            return date_id;
        }

        public void setDate_id(String date_id) {
            this.date_id = date_id;
        }
    }

    public static class SourcesBean {

        private String title;
        private String source;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }
    }
}

/*
 * Read-only holder for an errorcode and a list of entries, each with type, type id, title, link
 * and picture, all kept as strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class SpecialListData {

    private int errorcode;
    private List<ResultsBean> results;

    public int getErrorcode() {
        return errorcode;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        /**
         * type and type_id are text, so a caller branching on them must compare strings, not
         * numbers.
         */
        private String type;
        private String type_id;
        private String title;
        private String link;

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}

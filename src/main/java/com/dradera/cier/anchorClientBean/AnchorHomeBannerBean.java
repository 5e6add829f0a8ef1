/*
 * Holds a code and a list of banner entries, each with a type, a type id, a title, a link and a
 * picture. The class only reads its fields and never creates the list, so callers must handle a
 * null result.
 */
package com.dradera.cier.anchorClientBean;

import java.util.List;

public class AnchorHomeBannerBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String type;
        private int type_id;
        private String title;
        private String link;

        public String getType() {
            return type;
        }

        public int getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        /** The banner picture. */
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}

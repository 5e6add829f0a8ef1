/*
 * Holds a code and one entry with a picture, a type, a type id, a title and a link. These are the
 * fields of a banner entry in AnchorHomeBannerBean, but here there is a single result rather than
 * a list, and the nested types are distinct.
 */
package com.dradera.cier.bean;

public class AnchorAdBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String pic;
        private String type;
        private int type_id;
        private String title;
        private String link;

        public String getPic() {
            return pic;
        }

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
    }
}

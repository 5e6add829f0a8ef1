/*
 * Holds a code and one anchor: id, picture, name and an int follow flag.
 */
package com.dradera.cier.bean;

public class LiveAnchorInfoBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    /**
     * Null when no result was set, so check it before reading the anchor fields.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String anchor_id;
        private String anchor_img;
        private String anchor_name;
        /**
         * An int flag that reads 0 when never set.
         */
        private int is_follow;

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}

/*
 * Holds a code and a list of anchors, each with anchor_id, anchor_user_id, a follow flag, name,
 * picture, description and fan count.
 */
package com.dradera.cier.bean;

import java.util.List;

public class IndexAnchorBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String anchor_id;
        /**
         * Kept apart from anchor_id; the two are distinct fields and neither is derived from the
         * other.
         */
        private String anchor_user_id;
        /**
         * An int flag, 0 when the field was never set.
         */
        private int is_follow;

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public int getIs_follow() {
            return is_follow;
        }

        private String anchor_name;

        private String anchor_img;

        private String anchor_description;

        private int fans;

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_description() {
            return anchor_description;
        }

        public int getFans() {
            return fans;
        }
    }
}

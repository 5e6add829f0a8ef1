/*
 * Holds a code and one result with the anchor's picture, name, user id and reward_num, all
 * Strings.
 */
package com.dradera.cier.bean;

public class LiveInBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    /**
     * Null when no result was set; check it before reading its fields.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String anchor_img;
        private String anchor_name;
        private String anchor_user_id;
        private String reward_num;

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public String getReward_num() {
            return reward_num;
        }
    }
}

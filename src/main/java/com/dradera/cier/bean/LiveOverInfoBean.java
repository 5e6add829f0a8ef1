/*
 * Read-only holder for a result with an integer code, a message and one nested record of anchor
 * image, anchor name, visit count and reward number, each read through a getter.
 */
package com.dradera.cier.bean;

public class LiveOverInfoBean {

    private int code;
    private String msg;
    /**
     * Null unless filled, so check it before calling the nested getters.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String anchor_img;
        private String anchor_name;
        /**
         * Counts are held as strings, so callers parse them before doing arithmetic.
         */
        private String visit_count;
        private String reward_num;

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public String getReward_num() {
            return reward_num;
        }
    }
}

/*
 * Holds a code and a result with create_live, a live id and a pull URL, all read through getters.
 * Until they are set, getResult returns null and the ints read 0.
 */
package com.dradera.cier.anchorClientBean;

public class AnchorLiveStatusBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int create_live;
        private int live_id;
        private String pull_url;

        public int getCreate_live() {
            return create_live;
        }

        public int getLive_id() {
            return live_id;
        }

        public String getPull_url() {
            return pull_url;
        }
    }
}

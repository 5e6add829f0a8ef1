/*
 * Holds a code, a message and a result with the new live_id and push_url.
 */
package com.dradera.cier.bean;

public class CreateLiveBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null when no result was set, so check it before reading live_id or push_url.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int live_id;
        private String push_url;

        public int getLive_id() {
            return live_id;
        }

        public String getPush_url() {
            return push_url;
        }
    }
}

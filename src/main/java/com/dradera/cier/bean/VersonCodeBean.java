/*
 * Read-only reply holding a status code, a message and an info part with a version number and a
 * remind value; with no setters, only reflection such as Gson's can fill it.
 */
package com.dradera.cier.bean;

public class VersonCodeBean {

    private int code;
    private String msg;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private int version_no;
        private int remind;

        public int getVersion_no() {
            return version_no;
        }

        public int getRemind() {
            return remind;
        }
    }
}

/*
 * Read-only holder for an errorcode, a message and a result object that exposes a single integer
 * phone_audit value.
 */
package com.dradera.cier.bean;

public class UserBindInfoBean {

    private int errorcode;
    private String msg;
    /**
     * Null unless filled, so check it before calling getPhone_audit.
     */
    private ResultBean result;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int phone_audit;

        public int getPhone_audit() {
            return phone_audit;
        }
    }
}

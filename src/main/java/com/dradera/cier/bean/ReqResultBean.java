/*
 * Read-only holder for a request outcome: an integer code plus two text fields, msg and error_msg,
 * either of which may be null.
 */
package com.dradera.cier.bean;

public class ReqResultBean {

    private int code;
    private String msg;
    private String error_msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getError_msg() {
        return error_msg;
    }
}

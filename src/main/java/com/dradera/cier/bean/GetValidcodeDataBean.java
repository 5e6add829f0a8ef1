/*
 * Holds an error code and a message, read through getters only.
 */
package com.dradera.cier.bean;

public class GetValidcodeDataBean {

    private int errorcode;
    private String msg;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Read-only holder for a code, a message and an integer core value, left at 0 or null if not
 * filled.
 */
package com.dradera.cier.bean;

public class SigninStatusBean {

    private int code;
    private String msg;
    private int core;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCore() {
        return core;
    }
}

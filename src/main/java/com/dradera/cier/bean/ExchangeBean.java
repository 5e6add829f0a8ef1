/*
 * Holds only a result code and a message, both read-only.
 */
package com.dradera.cier.bean;

public class ExchangeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

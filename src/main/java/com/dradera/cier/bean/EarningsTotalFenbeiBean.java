/*
 * Holds a code, a message and total_fenbei, a total kept as a String.
 */
package com.dradera.cier.bean;

public class EarningsTotalFenbeiBean {

    private int code;
    private String msg;
    private String total_fenbei;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal_fenbei() {
        return total_fenbei;
    }
}

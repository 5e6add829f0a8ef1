/*
 * Holds a result code and totalfenbei, a total that is kept as a String.
 */
package com.dradera.cier.bean;

public class AnchorReceiveFenbeiBean {

    private int code;
    private String totalfenbei;

    public int getCode() {
        return code;
    }

    public String getTotalfenbei() {
        return totalfenbei;
    }
}

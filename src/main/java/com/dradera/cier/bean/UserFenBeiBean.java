/*
 * Read-only holder for an integer code and a fenbei amount kept as a double.
 */
package com.dradera.cier.bean;

public class UserFenBeiBean {

    private int code;
    private double fenbei;

    public int getCode() {
        return code;
    }

    public double getFenbei() {
        return fenbei;
    }
}

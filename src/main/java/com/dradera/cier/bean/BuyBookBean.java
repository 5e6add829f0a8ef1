/*
 * Holds only a result code; with no setter it stays 0 unless filled by reflection.
 */
package com.dradera.cier.bean;

public class BuyBookBean {

    private int code;

    public int getCode() {
        return code;
    }
}

/*
 * Holds only a code, read through getCode; it carries no other data.
 */
package com.dradera.cier.bean;

public class AlbumZanBean {

    private int code;

    public int getCode() {
        return code;
    }
}

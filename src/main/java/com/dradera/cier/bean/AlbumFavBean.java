/*
 * Holds a code and the int fav_info, both read through getters.
 */
package com.dradera.cier.bean;

public class AlbumFavBean {

    private int code;
    private int fav_info;

    public int getCode() {
        return code;
    }

    public int getFav_info() {
        return fav_info;
    }
}

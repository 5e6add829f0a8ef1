/*
 * Read-only holder for a response code and an integer my_core value, both 0 if unset.
 */
package com.dradera.cier.bean;

public class MyCoreBean {

    private int code;
    private int my_core;

    public int getCode() {
        return code;
    }

    public int getMy_core() {
        return my_core;
    }
}

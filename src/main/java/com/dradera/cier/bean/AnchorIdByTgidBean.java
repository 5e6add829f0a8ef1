/*
 * Holds a code and an anchor id, the id kept as a string.
 */
package com.dradera.cier.bean;

public class AnchorIdByTgidBean {

    private int code;
    private String anchor_id;

    public int getCode() {
        return code;
    }

    public String getAnchor_id() {
        return anchor_id;
    }
}

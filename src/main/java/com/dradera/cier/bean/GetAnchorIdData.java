/*
 * Holds a public errorcoe int and an anchor_id String.
 */
package com.dradera.cier.bean;

public class GetAnchorIdData {

    public int errorcoe;
    public String anchor_id;
}

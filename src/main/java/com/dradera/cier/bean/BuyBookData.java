/*
 * Holds only a public int errorcode, which defaults to 0.
 */
package com.dradera.cier.bean;

public class BuyBookData {

    public int errorcode;
}

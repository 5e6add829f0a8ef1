/*
 * Public-field holder for a single errorcode, which is 0 until assigned.
 */
package com.dradera.cier.bean;

public class StatusData {

    public int errorcode;
}

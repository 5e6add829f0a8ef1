/*
 * Holds a result code and msg_num, which is kept as a String, not a number.
 */
package com.dradera.cier.bean;

public class AnchorMsgCountBean {

    private int code;
    private String msg_num;

    public int getCode() {
        return code;
    }

    public String getMsg_num() {
        return msg_num;
    }
}

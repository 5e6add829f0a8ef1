/*
 * Read-only holder for a single message string, which is null when unset.
 */
package com.dradera.cier.bean;

public class RewardResultBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}

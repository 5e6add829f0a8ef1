/*
 * Mutable pair of a user id and its app token, each settable on its own; neither value is checked
 * for null or emptiness.
 */
package com.dradera.cier.bean;

public class UseridTokenBean {

    private String userid;
    private String apptoken;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }
}

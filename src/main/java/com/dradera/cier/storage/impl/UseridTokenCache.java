/*
 * Keeps the logged-in user's id and token in the private preferences file "userid_token". A new
 * instance reads them back, callers change dataBean and then call save to store it, and del wipes
 * both.
 */
package com.dradera.cier.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradera.cier.bean.UseridTokenBean;

/**
 * The logged-in user's id and token, kept in the app's preferences; null data means a guest.
 */
public class UseridTokenCache {

    private static final String NAME = "userid_token";
    private final SharedPreferences preferences;
    private UseridTokenBean dataBean;

    /**
     * A user is loaded only when "userid" is stored; a missing token then reads as "".
     */
    private UseridTokenCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String userid = preferences.getString("userid", null);
        if (userid != null) {
            dataBean = new UseridTokenBean();
            dataBean.setUserid(userid);
            dataBean.setApptoken(preferences.getString("apptoken", ""));
        }
    }

    /**
     * Each call builds a new object that reads the preferences again, so a setDataBean on one
     * instance reaches others only after save.
     */
    public static UseridTokenCache getUseridTokenCache(Context context) {
        return new UseridTokenCache(context);
    }

    public UseridTokenBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(UseridTokenBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Needs a non-null dataBean; apply writes to disk in the background.
     */
    public void save() {
        preferences.edit()
                .putString("userid", dataBean.getUserid())
                .putString("apptoken", dataBean.getApptoken())
                .apply();
    }

    public void del() {
        dataBean = null;
        // clear removes every key in this preferences file, not only the two written by save.
        preferences.edit().clear().apply();
    }
}

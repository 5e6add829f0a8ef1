/*
 * Read-only holder for a code and a user_info object with a user id and an app token, both
 * strings.
 */
package com.dradera.cier.bean;

public class ThreeLoginBean {

    private int code;
    /**
     * Null unless filled, so check getUser_info before reading its fields.
     */
    private UserInfoBean user_info;

    public int getCode() {
        return code;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String user_id;
        private String apptoken;

        public String getUser_id() {
            return user_id;
        }

        public String getApptoken() {
            return apptoken;
        }
    }
}

/*
 * Holds the login reply: a code, a message, and user_info with the user id and app token as
 * strings. All fields are read-only here, and getUser_info returns null until the field is set.
 */
package com.dradera.cier.bean;

public class AccountLoginBean {

    private int code;
    private String msg;
    private UserInfoBean user_info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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

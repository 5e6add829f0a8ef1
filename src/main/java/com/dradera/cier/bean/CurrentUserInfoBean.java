/*
 * Holds a code, an error message, the user's profile and a follow total. Only the profile type
 * implements Serializable, so it alone can go through Java serialization; the outer object and the
 * follow part cannot.
 */
package com.dradera.cier.bean;

import java.io.Serializable;

public class CurrentUserInfoBean {

    private int code;
    private String error_msg;
    private UserInfoBean user_info;
    private UserFollowBean user_follow;

    public int getCode() {
        return code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public UserFollowBean getUser_follow() {
        return user_follow;
    }

    public static class UserInfoBean implements Serializable {

        private String avatar;
        private String nickname;
        private String profile;
        /**
         * fenbei is an int here, while most fenbei values in the other beans are Strings.
         */
        private int fenbei;
        /**
         * An int flag, so compare it as a number; it reads 0 when never set.
         */
        private int is_anchor;
        private String anchor_id;
        private String fans_num;
        private String reward_num;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }

        public int getFenbei() {
            return fenbei;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getReward_num() {
            return reward_num;
        }
    }

    public static class UserFollowBean {

        /**
         * The follow total is a String; parse it before using it as a number.
         */
        private String total;

        public String getTotal() {
            return total;
        }
    }
}

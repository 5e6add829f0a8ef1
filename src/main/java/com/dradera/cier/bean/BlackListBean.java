/*
 * Holds a code and a list of users, each with a user_id, nickname and avatar, all Strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class BlackListBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    /**
     * Returns null if the list was never set, so check it before iterating.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        private String nickname;

        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

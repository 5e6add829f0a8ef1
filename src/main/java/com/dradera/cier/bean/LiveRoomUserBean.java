/*
 * Read-only holder for a code and a nested result that carries a user count as a string and a list
 * of user entries, each exposing only an avatar.
 */
package com.dradera.cier.bean;

import java.util.List;

public class LiveRoomUserBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String user_count;
        /**
         * May be null or empty, and nothing here checks its size against user_count.
         */
        private List<UserListBean> user_list;

        public String getUser_count() {
            return user_count;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}

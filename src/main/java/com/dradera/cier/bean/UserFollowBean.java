package com.dradera.cier.bean;

import java.util.List;

public class UserFollowBean {

    private List<FollowsBean> follows;

    public List<FollowsBean> getFollows() {
        return follows;
    }

    public static class FollowsBean {

        private int anchor_id;
        private String anchor_user_id;

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }
    }
}

/*
 * Read-only holder for a list of follow entries, each with an integer anchor id, a string anchor
 * user id, name, image, description and an integer fan count.
 */
package com.dradera.cier.bean;

import java.util.List;

public class UserFollowBean {

    private List<FollowsBean> follows;

    public List<FollowsBean> getFollows() {
        return follows;
    }

    public static class FollowsBean {

        private int anchor_id;
        /**
         * anchor_id is an int and anchor_user_id is a string; they are two separate fields and
         * must not be used interchangeably.
         */
        private String anchor_user_id;

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        private String anchor_name;

        private String anchor_img;

        private String anchor_description;

        private int fans;

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_description() {
            return anchor_description;
        }

        public int getFans() {
            return fans;
        }
    }
}

/*
 * Holds a code and a list of groups, each with an int group_id, a name, tim_group_id, status,
 * avatar and member_count.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AnchorUserGroupBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int group_id;
        private String group_name;
        /**
         * Kept apart from the int group_id and typed as a String; neither id is derived from the
         * other.
         */
        private String tim_group_id;
        /**
         * status is a String, so any check on it compares text, not numbers.
         */
        private String status;

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getTim_group_id() {
            return tim_group_id;
        }

        public String getStatus() {
            return status;
        }

        private String group_avatar;
        private int member_count;

        public String getGroup_avatar() {
            return group_avatar;
        }

        public int getMember_count() {
            return member_count;
        }
    }
}

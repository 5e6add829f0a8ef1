/*
 * Public-field holder for one room: a code and a result with status, cover, pull URL, visit and
 * reward counts, and a list of reward entries that each hold an avatar.
 */
package com.dradera.cier.bean;

import java.util.List;

public class LiveroomInfoData {

    public int code;
    public ResultBean result;

    public static class ResultBean {

        public int status;
        public String cover;
        public String pull_url;
        public String visit_count;
        public String reward_num;
        public List<RewardListBean> reward_list;

        public static class RewardListBean {

            public String avatar;
        }
    }
}

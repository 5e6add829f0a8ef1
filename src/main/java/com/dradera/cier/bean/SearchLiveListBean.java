/*
 * Read-only holder for a code and a list of live entries: numeric id and status, user id, title,
 * pull URL, tim group id, video URL, cover and anchor name.
 */
package com.dradera.cier.bean;

import java.util.List;

public class SearchLiveListBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String user_id;
        /**
         * Status is an int that defaults to 0 when unset, so an unset entry cannot be told apart
         * from one whose status is 0.
         */
        private int status;
        private String title;
        /**
         * Both pull_url and video_url are kept, either may be null, and nothing here chooses
         * between them.
         */
        private String pull_url;
        private String tim_group_id;
        private String video_url;

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getPull_url() {
            return pull_url;
        }

        public String getTim_group_id() {
            return tim_group_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        private String cover;

        private String anchor_name;

        public String getCover() {
            return cover;
        }

        public String getAnchor_name() {
            return anchor_name;
        }
    }
}

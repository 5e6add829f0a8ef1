/*
 * Read-only holder for a code and a list of timeline entries. Each entry carries an id, user and
 * anchor ids, author name and avatar, time, content, two lists of picture URLs, a praise flag, and
 * praise and comment counts.
 */
package com.dradera.cier.bean;

import java.io.Serializable;
import java.util.List;

public class TimeLineBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Implements Serializable so an entry can be serialized whole; for that to work, every field
     * must stay a primitive, a String, or a list whose runtime implementation is Serializable.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String user_id;
        private String anchor_id;
        private String user_avatar;
        private String user_name;
        private String ctime;
        private String content;
        /**
         * pic_url and real_pic_url are separate lists, and nothing here ties their lengths or
         * order together.
         */
        private List<String> pic_url;
        private List<String> real_pic_url;
        /**
         * An int flag rather than a boolean, which is 0 when unset.
         */
        private int is_praise;

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCtime() {
            return ctime;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPic_url() {
            return pic_url;
        }

        public List<String> getReal_pic_url() {
            return real_pic_url;
        }

        public int getIs_praise() {
            return is_praise;
        }

        private int praise_num;

        private int comment_num;

        public int getPraise_num() {
            return praise_num;
        }

        public int getComment_num() {
            return comment_num;
        }
    }
}

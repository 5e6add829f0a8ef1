/*
 * Holds a code and a list of comments, each with an id, a praise id, the user's name and avatar,
 * the text, the time and a praise count. Only getters exist, so the fields are filled from
 * outside. ctime stays a string, and ints such as praise_num read 0 when unset.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AlbumCommentBean {

    private int code;
    private List<CommentsBean> comments;

    public int getCode() {
        return code;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class CommentsBean {

        private int id;
        private int praise_id;

        public int getId() {
            return id;
        }

        public int getPraise_id() {
            return praise_id;
        }

        private String user_name;
        private String avatar;
        private String content;
        private String ctime;
        private int praise_num;

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public int getPraise_num() {
            return praise_num;
        }
    }
}

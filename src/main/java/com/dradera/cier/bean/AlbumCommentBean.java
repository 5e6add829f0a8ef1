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
    }
}

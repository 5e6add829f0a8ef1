package com.dradera.cier.bean;

import java.util.List;

/**
 * Comments on a book, newest first, and the answer to adding one.
 */
public class BookCommentData {

    public int code;
    public String msg;
    public List<CommentsBean> comments;

    public static class CommentsBean {
        public int id;
        public String user_name;
        public String avatar;
        public String content;
        public String ctime;
    }
}

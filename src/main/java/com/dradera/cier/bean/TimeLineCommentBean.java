/*
 * Read-only holder for a code and a list of comments, each with id, praise status, author name,
 * avatar, content, time and praise count.
 */
package com.dradera.cier.bean;

import java.util.List;

public class TimeLineCommentBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int comment_id;
        /**
         * praise_status is a string while praise_num is an int, so compare the status as text.
         */
        private String praise_status;

        public int getComment_id() {
            return comment_id;
        }

        public String getPraise_status() {
            return praise_status;
        }

        private String user_name;

        private String avatar;

        private String content;

        /**
         * ctime is kept as text and is not parsed.
         */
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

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
        private String praise_status;

        public int getComment_id() {
            return comment_id;
        }

        public String getPraise_status() {
            return praise_status;
        }
    }
}

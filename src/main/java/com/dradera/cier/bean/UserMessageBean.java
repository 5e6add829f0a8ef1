/*
 * Read-only holder for a list of messages: code, message, two maximum-id values and entries with
 * click, click type, click id, sender id, title, content and time.
 */
package com.dradera.cier.bean;

import java.util.List;

public class UserMessageBean {

    private int code;
    private String msg;
    /**
     * sys_msg_maxid and msg_maxid are separate ints, and each is 0 when unset.
     */
    private int sys_msg_maxid;
    private int msg_maxid;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSys_msg_maxid() {
        return sys_msg_maxid;
    }

    public int getMsg_maxid() {
        return msg_maxid;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * click is an int while click_type and click_id are strings, so callers must compare each
         * one by its own type.
         */
        private int click;
        private String click_type;
        private String click_id;
        private int sender_id;

        public int getClick() {
            return click;
        }

        public String getClick_type() {
            return click_type;
        }

        public String getClick_id() {
            return click_id;
        }

        public int getSender_id() {
            return sender_id;
        }

        private String title;
        private String content;
        private String ctime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }
    }
}

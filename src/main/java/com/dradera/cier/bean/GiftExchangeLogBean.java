/*
 * Holds a code, a message and a list of log entries, each with name, img, core, status and ctime
 * as Strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class GiftExchangeLogBean {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null when no list was set.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String img;
        private String core;
        /**
         * status is text, so compare it as a String, not as a number.
         */
        private String status;
        private String ctime;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getCore() {
            return core;
        }

        public String getStatus() {
            return status;
        }

        public String getCtime() {
            return ctime;
        }
    }
}

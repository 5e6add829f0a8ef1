/*
 * Read-only holder for a code and a result with a total string and a list of entries, each holding
 * date, rmb, status and ctime as strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class UserSettledListBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * total is text, and nothing here checks it against the list's size or sum.
         */
        private String total;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String date;
            /**
             * rmb stays a string, so parse it before adding amounts; otherwise joining them with +
             * concatenates the text instead of summing.
             */
            private String rmb;
            private String status;
            private String ctime;

            public String getDate() {
                return date;
            }

            public String getRmb() {
                return rmb;
            }

            public String getStatus() {
                return status;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}

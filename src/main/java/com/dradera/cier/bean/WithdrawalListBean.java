/*
 * Read-only reply with a status code and a result holding a list of entries, each with its amount,
 * date and date id kept as strings. Apart from checked, nothing has a setter, so those values come
 * in only by reflection such as Gson's.
 */
package com.dradera.cier.bean;

import java.util.List;

public class WithdrawalListBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String rmb;
            private String date;
            private String date_id;
            /**
             * The one field code can change after parsing; it starts false until setChecked is
             * called.
             */
            private boolean checked;

            public String getRmb() {
                return rmb;
            }

            public String getDate() {
                return date;
            }

            public String getDate_id() {
                return date_id;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

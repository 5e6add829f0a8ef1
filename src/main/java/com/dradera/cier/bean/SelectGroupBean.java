/*
 * Holder for a code and a list of groups with id, name and a checked flag; only the flag has a
 * setter, so a list can be marked while id and name stay as read.
 */
package com.dradera.cier.bean;

import java.util.List;

public class SelectGroupBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String group_id;
        /**
         * Starts false for each entry until setChecked is called.
         */
        private boolean checked;

        public String getGroup_id() {
            return group_id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        private String group_name;

        public String getGroup_name() {
            return group_name;
        }
    }
}

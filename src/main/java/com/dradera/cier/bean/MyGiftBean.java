/*
 * Read-only holder for a code, a message and a list of gift entries, each with a name, an image
 * and a count.
 */
package com.dradera.cier.bean;

import java.util.List;

public class MyGiftBean {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String img;
        /**
         * The count is held as text, so callers parse it before doing arithmetic.
         */
        private String count;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getCount() {
            return count;
        }
    }
}

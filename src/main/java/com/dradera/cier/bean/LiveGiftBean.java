/*
 * Holds a code, a fenbei String and a list of gifts, each with an int id, name, fenbei price and
 * picture.
 */
package com.dradera.cier.bean;

import java.util.List;

/** The gifts that can be given to an anchor, with the giver's balance (app_live_gift_list). */
public class LiveGiftBean {

    private int code;
    /**
     * This fenbei is separate from each gift's fenbei; both are Strings, and compared as text
     * "100" sorts before "60", so parse both before comparing.
     */
    private String fenbei;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getFenbei() {
        return fenbei;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String name;
        private String fenbei;
        private String pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFenbei() {
            return fenbei;
        }

        public String getPic() {
            return pic;
        }
    }
}

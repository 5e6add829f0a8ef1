/*
 * Read-only holder for a list of price entries, each an integer id with its price kept as a
 * string.
 */
package com.dradera.cier.bean;

import java.util.List;

public class PriceListData {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        /**
         * The price is text, not a number, so parse it before doing arithmetic.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}

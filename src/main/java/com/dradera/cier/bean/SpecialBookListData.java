/*
 * Read-only holder for an errorcode and a list of books, each with id, name, image and outline
 * strings; its fields match those of SearchResultData.
 */
package com.dradera.cier.bean;

import java.util.List;

public class SpecialBookListData {

    private int errorcode;
    private List<ResultsBean> results;

    public int getErrorcode() {
        return errorcode;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * This is a separate class from SearchResultData.ResultsBean, so the two cannot be mixed in
     * one typed list.
     */
    public static class ResultsBean {

        private String book_id;

        public String getBook_id() {
            return book_id;
        }

        private String book_name;

        private String book_img;

        private String book_outline;

        public String getBook_name() {
            return book_name;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getBook_outline() {
            return book_outline;
        }
    }
}

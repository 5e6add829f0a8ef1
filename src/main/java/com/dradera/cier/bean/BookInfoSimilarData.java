/*
 * Holds an error code and a list of books, each with id, name, cover, outline and anchor as
 * Strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class BookInfoSimilarData {

    public int errorcode;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String book_id;
        public String book_name;
        public String book_cover;
        public String book_outline;
        public String anchor;
    }
}

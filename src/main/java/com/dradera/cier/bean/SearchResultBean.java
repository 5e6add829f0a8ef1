/*
 * Read-only holder for a code, a page total and a list of books with name, image, outline and
 * anchor as text.
 */
package com.dradera.cier.bean;

import java.util.List;

public class SearchResultBean {

    private int code;
    /**
     * page_total is a plain int that defaults to 0, so an unset value reads as zero pages.
     */
    private int page_total;
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public int getPage_total() {
        return page_total;
    }

    /**
     * Null unless filled, so check it before iterating.
     */
    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {
        private String book_name;

        private String book_img;

        private String book_outline;

        private String anchor;

        public String getBook_name() {
            return book_name;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getBook_outline() {
            return book_outline;
        }

        public String getAnchor() {
            return anchor;
        }
    }
}

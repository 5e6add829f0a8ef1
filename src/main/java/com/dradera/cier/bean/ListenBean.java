/*
 * Holds a code and a list of books, each with an int book_id and String name, picture, outline and
 * anchor.
 */
package com.dradera.cier.bean;

import java.util.List;

public class ListenBean {

    private int code;
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public List<BooksBean> getBooks() {
        // Null when no list was set.
        return books;
    }

    public static class BooksBean {

        /**
         * An int here; a book_id from BookInfoData is a String, so use String.valueOf before
         * comparing.
         */
        private int book_id;

        public int getBook_id() {
            return book_id;
        }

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

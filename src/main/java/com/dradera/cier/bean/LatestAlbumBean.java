/*
 * Holds one page of books: a code, total, next_offset and a list with an int book_id plus name,
 * picture, outline, author and anchor Strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class LatestAlbumBean {

    private int code;
    private int total;
    private int next_offset;
    /**
     * Null, not empty, when no books were set.
     */
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {

        /**
         * An int id, while several other beans keep book_id as a String; convert when matching
         * across them.
         */
        private int book_id;
        private String book_name;
        private String book_img;
        private String book_outline;
        private String book_author;
        private String anchor;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getBook_outline() {
            return book_outline;
        }

        public String getBook_author() {
            return book_author;
        }

        public String getAnchor() {
            return anchor;
        }
    }
}

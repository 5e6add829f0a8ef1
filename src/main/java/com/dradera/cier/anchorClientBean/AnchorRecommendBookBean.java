/*
 * Has the same shape as AnchorAudioBookBean: a code plus a list of books with id, name, cover and
 * outline, readable only through getters. Its nested BooksBean is a distinct type, so books from
 * the two beans cannot share one typed list.
 */
package com.dradera.cier.anchorClientBean;

import java.util.List;

public class AnchorRecommendBookBean {

    private int code;
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {

        private int book_id;

        public int getBook_id() {
            return book_id;
        }

        private String book_name;
        private String book_cover;
        private String book_outline;

        public String getBook_name() {
            return book_name;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getBook_outline() {
            return book_outline;
        }
    }
}

package com.dradera.cier.bean;

import java.util.List;

public class ListenBean {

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
    }
}

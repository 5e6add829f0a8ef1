package com.dradera.cier.bean;

import java.util.List;

public class SearchResultBean {

    private int code;
    private int page_total;
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public int getPage_total() {
        return page_total;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {
    }
}

/*
 * Keeps a single shared object whose book id, cover, album name and chapter list one screen sets
 * and another reads. getInstance creates it on the first call while holding the class lock, so
 * every thread gets the same object; the values then stay until a setter replaces them.
 */
package com.dradera.cier.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the book and its chapters from the chapter list to the batch download screen.
 */
public class DownLoadDataHolder {

    private static DownLoadDataHolder instance;

    private String book_id;
    private String book_cover;
    private String albumName;
    /**
     * Starts empty, not null, so getDownList returns null only after setDownList(null).
     */
    private List<BookInfoData.ResultsBean.BookArticlesBean> downList = new ArrayList<>();

    private DownLoadDataHolder() {
    }

    public static synchronized DownLoadDataHolder getInstance() {
        if (instance == null) {
            instance = new DownLoadDataHolder();
        }
        return instance;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(String book_cover) {
        this.book_cover = book_cover;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public List<BookInfoData.ResultsBean.BookArticlesBean> getDownList() {
        return downList;
    }

    public void setDownList(List<BookInfoData.ResultsBean.BookArticlesBean> downList) {
        // Stores the passed list itself, not a copy, so later changes to that list show here too.
        this.downList = downList;
    }
}

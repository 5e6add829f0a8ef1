/*
 * An album as a row of ALBUM_BEAN. GreenDaoManager writes its getters into the columns of the same
 * names and rebuilds it with the constructor from queryAllAlbumBean. Nothing changes after
 * construction.
 */
package com.dradera.cier.storage.database.bean;

/**
 * An album kept in the app's database, with the path of its saved cover.
 */
public class AlbumBean {

    /**
     * A boxed Long, so it can be null; GreenDaoManager then lets SQLite pick the _id.
     */
    private Long id;
    private String albumName;
    private String author;
    private String anchor;
    private String coverPath;
    private String bookStatus;
    private String firstTagName;
    private String secondTagName;
    /** 1: album */
    private int type;

    /**
     * The parameter order is the column order of queryAllAlbumBean's SELECT; reordering either one
     * mixes up the fields.
     */
    public AlbumBean(Long id, String albumName, String author, String anchor, String coverPath,
                     String bookStatus, String firstTagName, String secondTagName, int type) {
        this.id = id;
        this.albumName = albumName;
        this.author = author;
        this.anchor = anchor;
        this.coverPath = coverPath;
        this.bookStatus = bookStatus;
        this.firstTagName = firstTagName;
        this.secondTagName = secondTagName;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAuthor() {
        return author;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public String getFirstTagName() {
        return firstTagName;
    }

    public String getSecondTagName() {
        return secondTagName;
    }

    public int getType() {
        return type;
    }
}

/*
 * An album that has downloads, written by insertDownLoadBean into DOWN_LOAD_BEAN and removed from
 * there by album id.
 */
package com.dradera.cier.storage.database.bean;

/**
 * An album that has downloads, kept in the app's database.
 */
public class DownLoadBean {

    /**
     * The table's key, so inserting the same album again replaces its row.
     */
    private Long albumId;
    private String albumName;
    private String albumCover;

    public DownLoadBean(Long albumId, String albumName, String albumCover) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.albumCover = albumCover;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumCover() {
        return albumCover;
    }
}

/*
 * A chapter as a row of CHAPTER_BEAN, set once by the constructor and read through its getters.
 * insertChapterBeanData writes each getter to the column of the same name.
 */
package com.dradera.cier.storage.database.bean;

/**
 * A chapter of an album kept in the app's database.
 */
public class ChapterBean {

    private Long id;
    /**
     * Written to the ALBUM_ID column; no foreign key in the table ties it to ALBUM_BEAN.
     */
    private Long albumId;
    private String chapterName;
    private String audioPath;
    private int chapterIndex;
    private int durationtime;
    /**
     * Kept as text, exactly as given, in the FILESIZE column.
     */
    private String filesize;

    public ChapterBean(Long id, Long albumId, String chapterName, String audioPath, int chapterIndex,
                       int durationtime, String filesize) {
        this.id = id;
        this.albumId = albumId;
        this.chapterName = chapterName;
        this.audioPath = audioPath;
        this.chapterIndex = chapterIndex;
        this.durationtime = durationtime;
        this.filesize = filesize;
    }

    public Long getId() {
        return id;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getDurationtime() {
        return durationtime;
    }

    public String getFilesize() {
        return filesize;
    }
}

/*
 * Holds the state of one chapter download as DownloadManager keeps it in memory: the album it
 * belongs to, the chapter, its source URL and target file, and how far it got. DownloadManager
 * fills it from a DOWNLOAD_INFO row or in addNewDownload. Its worker threads then write state,
 * progress and length while copying, and deleteHaveDownload sets the state to CANCELLED from the
 * caller's thread, which the worker reads in order to stop.
 */
package com.dradera.cier.service.xutilsdownload;

import com.dradera.cier.bean.LoadChapterBean;
import com.lidroid.xutils.http.HttpHandler;

/**
 * One chapter download: where it comes from, where it is saved, how far it got. A row of the
 * DOWNLOAD_INFO table of the app's database.
 */
public class DownloadInfo {

    /**
     * The DOWNLOAD_INFO _id; it stays 0 until addNewDownload has inserted the row and set it.
     */
    private long id;
    private int albumId;
    private String albumName;
    private String albumCover;
    /**
     * Stored as Gson JSON in the CHAPTER column and parsed back when the manager loads the table.
     */
    private LoadChapterBean chapterBean;
    private String downloadUrl;
    private String fileSavePath;
    /**
     * Volatile because a worker thread writes these while other threads read them, and a CANCELLED
     * set on another thread has to reach the copy loop between two buffers.
     */
    private volatile HttpHandler.State state;
    private volatile long progress;
    /**
     * -1 while the server sent no length; once the copy ends it is set to the number of bytes
     * written.
     */
    private volatile long fileLength;
    /** Ticked for a batch delete; not stored. */
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public LoadChapterBean getChapterBean() {
        return chapterBean;
    }

    public void setChapterBean(LoadChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public HttpHandler.State getState() {
        return state;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

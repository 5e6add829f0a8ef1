/*
 * Mutable record of one chapter's audio id, name, path, index, duration in two forms, file size
 * and a load flag, each with a plain getter and setter that does no checks.
 */
package com.dradera.cier.bean;

/**
 * One chapter queued for download; the download manager keeps it with the download.
 */
public class LoadChapterBean {

    private int audioId;
    private String audioName;
    private String audioPath;
    private int audioIndex;
    /**
     * Duration is kept twice, as text here and as an int below, and the setters do not keep the
     * two in step, so a caller that changes one must also set the other.
     */
    private String audioDuration;
    private int audioDurationtime;
    /**
     * File size is stored as text and is not parsed.
     */
    private String audioFilesize;
    /**
     * Defaults to false until setIsLoad is called; its getter is named getIsLoad rather than
     * isLoad.
     */
    private boolean isLoad;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getAudioDurationtime() {
        return audioDurationtime;
    }

    public void setAudioDurationtime(int audioDurationtime) {
        this.audioDurationtime = audioDurationtime;
    }

    public String getAudioFilesize() {
        return audioFilesize;
    }

    public void setAudioFilesize(String audioFilesize) {
        this.audioFilesize = audioFilesize;
    }

    public boolean getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }
}

/*
 * Mutable description of one playable chapter: album id, name, anchor and cover, a type code,
 * chapter id, name and index, audio path, a long duration and a file size string. Identity uses
 * only the album id, chapter id and audio path, so two objects that differ in name, type or
 * duration still compare equal and hash alike.
 */
package com.dradera.cier.bean;

public class Music {

    private long albumId;
    private String albumName;
    private String albumAnchor;
    private String albumCover;
    private int type;
    private int chapterId;
    private String chapterName;
    private int chapterIndex;
    private String audioPath;
    private long duration;
    private String filesize;

    /**
     * The long field is boxed to Long on return, so compare results with equals or unbox them,
     * because == on Long compares references.
     */
    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumAnchor() {
        return albumAnchor;
    }

    public void setAlbumAnchor(String albumAnchor) {
        this.albumAnchor = albumAnchor;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    /** The same chapter of the same album from the same place (the player finds a track of its queue by it). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof Music)) {
            return false;
        }
        Music music = (Music) o;
        // audioPath is compared null-safely: two null paths match, but a null path never matches a
        // non-null one.
        return albumId == music.albumId && chapterId == music.chapterId
                && (audioPath == null ? music.audioPath == null : audioPath.equals(music.audioPath));
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals uses, so equal objects share a hash. Example:
        // albumId 2, chapterId 5 and a null path give 31*(31*2+5)+0 = 2077. The sum is computed as
        // a long, and the cast keeps its low 32 bits.
        return (int) (31 * (31 * albumId + chapterId) + (audioPath == null ? 0 : audioPath.hashCode()));
    }
}

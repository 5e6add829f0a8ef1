/*
 * Immutable event pairing a refresh-book-info flag with a Music, both fixed when it is built; the
 * Music is kept as the same reference, not copied.
 */
package com.dradera.cier.event;

import com.dradera.cier.bean.Music;

public class RefreshBookInfoEvent {

    private boolean refreshBookInfo;
    private Music music;

    public RefreshBookInfoEvent(boolean refreshBookInfo, Music music) {
        this.refreshBookInfo = refreshBookInfo;
        this.music = music;
    }

    public boolean isRefreshBookInfo() {
        return refreshBookInfo;
    }

    public Music getMusic() {
        return music;
    }
}

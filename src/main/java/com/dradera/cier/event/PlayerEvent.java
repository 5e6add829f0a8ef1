/*
 * Immutable event pairing a playing flag with a Music; the Music is stored as given and may be
 * null.
 */
package com.dradera.cier.event;

import com.dradera.cier.bean.Music;

public class PlayerEvent {

    private boolean playing;
    private Music music;

    public PlayerEvent(boolean playing, Music music) {
        this.playing = playing;
        this.music = music;
    }

    public boolean isPlaying() {
        return playing;
    }

    public Music getMusic() {
        return music;
    }
}

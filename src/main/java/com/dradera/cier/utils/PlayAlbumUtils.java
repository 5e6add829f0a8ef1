package com.dradera.cier.utils;

import com.dradera.cier.bean.Music;
import com.dradera.cier.service.AudioPlayer;

/**
 * Builds the album queue of the player and plays a track of it.
 */
public class PlayAlbumUtils {

    private static PlayAlbumUtils instance;

    public static synchronized PlayAlbumUtils getInstatnce() {
        if (instance == null) {
            instance = new PlayAlbumUtils();
        }
        return instance;
    }

    /** Adds the track to the end of the player's queue. */
    public void setPlayAlbumList(Music music) {
        AudioPlayer.get().getMusicList().add(music);
    }

    /** Plays the track (a track of the queue, or one added to it). */
    public void playAlbum(Music music) {
        AudioPlayer.get().addAndPlay(music);
    }
}

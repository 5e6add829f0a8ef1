package com.dradera.cier.service;

import com.dradera.cier.bean.Music;

/**
 * What the shared AudioPlayer tells the screens that listen to it.
 */
public interface OnPlayerEventListener {

    /** Another track is now the current one (it is being prepared). */
    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    /** Position of the current track in milliseconds, about three times a second while playing. */
    void onPublish(int progress);

    /** How much of a streamed track has been buffered, in percent. */
    void onBufferingUpdate(int percent);
}

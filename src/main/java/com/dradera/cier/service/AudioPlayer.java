/*
 * Keeps one MediaPlayer and a queue (musicList) with a current index, plus its own state field
 * (idle, preparing, playing, paused) that each control method checks before touching the player.
 * play(position) resets the player and prepares asynchronously. onPrepared starts playback only if
 * the state is still preparing, completion moves on with next(), and an error drops back to idle.
 * Registered listeners hear of every change, and a main-thread Runnable reports the position every
 * 300 ms while playing. A PlayerEvent carrying a playing flag goes out on EventBus for a track
 * change, start, pause, and a stop while playing.
 */
package com.dradera.cier.service;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.dradera.cier.bean.Music;
import com.dradera.cier.event.PlayerEvent;
import com.dradera.cier.utils.MyLogger;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The one player of the app: a queue of tracks (chapters) played one after another through an
 * android.media.MediaPlayer. Screens read and fill the queue through getMusicList() and follow the
 * player through OnPlayerEventListener; the bottom bar follows it through PlayerEvent on EventBus.
 */
public class AudioPlayer {

    /**
     * These states track which MediaPlayer calls are valid. Each control method checks them before
     * calling mediaPlayer.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * A 300 ms period gives about three onPublish calls a second.
     */
    private static final long TIME_UPDATE = 300L;

    private static AudioPlayer instance;

    private final MediaPlayer mediaPlayer;
    private final Handler handler;
    private final List<Music> musicList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private int state = STATE_IDLE;
    /**
     * Index into musicList. It can point past the end after callers shrink the list, which
     * getPlayMusic corrects by resetting it to 0.
     */
    private int playPosition = 0;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AudioPlayer get() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    private AudioPlayer() {
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // If stopPlayer ran while the track was preparing, the state is idle and the
                // prepared track is not started.
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the last track, play wraps to index 0, so the queue loops.
                next();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Iterates over a copy so that a listener which removes itself during the callback
                // does not break the loop.
                for (OnPlayerEventListener listener : copyListeners()) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MyLogger.i("AudioPlayer", "error " + what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and skip to the next track.
                stopPlayer();
                return true;
            }
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        // A listener added twice is still called only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** The queue itself: callers clear and fill it, then pick a track with addAndPlay. */
    public List<Music> getMusicList() {
        return musicList;
    }

    /** Plays this track, putting it at the end of the queue when it is not in it yet. */
    public void addAndPlay(Music music) {
        // The track is looked up with indexOf, which compares through Music's equals.
        int position = musicList.indexOf(music);
        if (position < 0) {
            musicList.add(music);
            position = musicList.size() - 1;
        }
        play(position);
    }

    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        // Positions wrap around: with three tracks, play(-1) plays index 2 and play(3) plays index
        // 0. prev() and next() rely on this.
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        playPosition = position;
        Music music = musicList.get(position);
        // Stops the progress ticks of the old track before switching.
        handler.removeCallbacks(publishRunnable);
        // A reset allows setDataSource from any MediaPlayer state.
        mediaPlayer.reset();
        state = STATE_IDLE;
        try {
            mediaPlayer.setDataSource(music.getAudioPath());
            mediaPlayer.prepareAsync();
            // The state becomes preparing only after prepareAsync is accepted. On failure it stays
            // idle, yet listeners still get onChange below, and a later playPause retries play for
            // this position.
            state = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            MyLogger.i("AudioPlayer", "cannot play " + music.getAudioPath() + ": " + e);
            mediaPlayer.reset();
        }
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onChange(music);
        }
        // The flag is false because the track has only started preparing, not playing.
        EventBus.getDefault().post(new PlayerEvent(false, music));
    }

    public void playPause() {
        // Pressing while a track is preparing cancels it to idle, and pressing while idle replays
        // the current position.
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            play(playPosition);
        }
    }

    public void startPlayer() {
        // MediaPlayer can start only after prepare or from a pause, so any other state is ignored.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Starts the progress loop, which reposts itself while the state is playing.
        handler.post(publishRunnable);
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerStart();
        }
        EventBus.getDefault().post(new PlayerEvent(true, getPlayMusic()));
    }

    public void pausePlayer() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerPause();
        }
        EventBus.getDefault().post(new PlayerEvent(false, getPlayMusic()));
    }

    public void stopPlayer() {
        if (state == STATE_IDLE) {
            return;
        }
        // Captured before the reset, which changes the state to idle.
        boolean wasPlaying = isPlaying();
        handler.removeCallbacks(publishRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
        for (OnPlayerEventListener listener : copyListeners()) {
            // The interface has no stop callback, so listeners are told of a stop through
            // onPlayerPause.
            listener.onPlayerPause();
        }
        // An event goes out only when the stop ends playback, because a paused or preparing track
        // has already been reported as not playing.
        if (wasPlaying) {
            EventBus.getDefault().post(new PlayerEvent(false, getPlayMusic()));
        }
    }

    public void next() {
        if (musicList.isEmpty()) {
            return;
        }
        play(playPosition + 1);
    }

    public void prev() {
        if (musicList.isEmpty()) {
            return;
        }
        play(playPosition - 1);
    }

    /** Jumps to a position (ms) of the current track, while it plays or is paused. */
    public void seekTo(int msec) {
        // Seeking is ignored while the player is idle or preparing, because the track is not
        // loaded yet.
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : copyListeners()) {
                listener.onPublish(msec);
            }
        }
    }

    /** Position (ms) in the current track, 0 when nothing is loaded. */
    public long getAudioPosition() {
        if (isPlaying() || isPausing()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** The current track, or null while the queue is empty. */
    public Music getPlayMusic() {
        if (musicList.isEmpty()) {
            return null;
        }
        // This corrects an index left past the end after the queue shrank, and writes the
        // corrected value back to playPosition.
        if (playPosition >= musicList.size()) {
            playPosition = 0;
        }
        return musicList.get(playPosition);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    /**
     * Snapshot of the listener list, so callbacks may add or remove listeners safely.
     */
    private List<OnPlayerEventListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once the state leaves playing. pause, stop and play also
            // remove it explicitly.
            if (isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                for (OnPlayerEventListener listener : copyListeners()) {
                    listener.onPublish(position);
                }
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };
}

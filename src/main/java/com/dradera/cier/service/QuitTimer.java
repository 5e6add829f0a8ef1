package com.dradera.cier.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Sleep timer of the player: counts down on the main thread, tells its listener the time left once
 * a second, and pauses the player when the time is up.
 */
public class QuitTimer {

    private static final long TICK = 1000L;

    private static QuitTimer instance;

    /** true for a fixed number of minutes, false for "until the current track ends". */
    public boolean isFixedTime;
    /** A countdown was set and has not run out (it may be held while the track is paused). */
    public boolean isTimerStart;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerListener listener;
    private long timerRemain;

    public interface OnTimerListener {
        /** Time left in milliseconds; 0 when the time is up. */
        void onTimer(long remain);
    }

    public static synchronized QuitTimer get() {
        if (instance == null) {
            instance = new QuitTimer();
        }
        return instance;
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) the countdown from this many milliseconds. */
    public void start(long milli) {
        stop();
        if (milli > 0) {
            timerRemain = milli;
            isTimerStart = true;
            handler.post(quitRunnable);
        } else {
            timerRemain = 0;
            isTimerStart = false;
        }
    }

    /** Holds the countdown; isTimerStart is left as it is so that the caller can resume it. */
    public void stop() {
        handler.removeCallbacks(quitRunnable);
    }

    private final Runnable quitRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerRemain > 0) {
                if (listener != null) {
                    listener.onTimer(timerRemain);
                }
                long step = Math.min(TICK, timerRemain);
                timerRemain -= step;
                handler.postDelayed(this, step);
            } else {
                isTimerStart = false;
                if (listener != null) {
                    listener.onTimer(0);
                }
                AudioPlayer.get().pausePlayer();
            }
        }
    };
}

/*
 * Checks one track before it is played and reports the outcome through three abstract callbacks
 * that a subclass supplies. execute calls onPrepare first, then ends in onExecuteSuccess or
 * onExecuteFail, depending on the track's audio path.
 */
package com.dradera.cier.executor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dradera.cier.bean.Music;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gets a track of the server ready to play: checks off the main thread that its audio answers,
 * then hands the track back on the main thread (onExecuteSuccess) or says why not (onExecuteFail).
 */
public abstract class PlayOnlineMusic {

    protected final Context mContext;
    private final Music music;
    /**
     * Bound to the main looper, so the posted result runs on the UI thread whatever thread execute
     * was called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayOnlineMusic(Context context, Music music) {
        this.mContext = context;
        this.music = music;
    }

    public abstract void onPrepare();

    public abstract void onExecuteSuccess(Music music);

    public abstract void onExecuteFail(Exception e);

    public void execute() {
        onPrepare();
        final String path = music.getAudioPath();
        // This exit and the next one call back at once on the caller's thread, not through
        // handler.
        if (TextUtils.isEmpty(path)) {
            onExecuteFail(new IOException("no audio for chapter " + music.getChapterId()));
            return;
        }
        // A path not starting with "http" (so neither http nor https) counts as local and passes
        // without a check.
        if (!path.startsWith("http")) {
            onExecuteSuccess(music);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // HEAD asks only for the status, so no audio body is downloaded; each timeout
                    // is 15000 ms.
                    connection.setRequestMethod("HEAD");
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    // Any status of 400 or more fails, e.g. 404 gives "HTTP 404 for <path>"; lower
                    // statuses pass.
                    if (code >= 400) {
                        failure = new IOException("HTTP " + code + " for " + path);
                    }
                } catch (IOException e) {
                    failure = e;
                }
                // Copied into a final local because failure is reassigned above, and the inner
                // Runnable can only read effectively final locals.
                final Exception result = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            onExecuteSuccess(music);
                        } else {
                            onExecuteFail(result);
                        }
                    }
                });
            }
        }).start();
    }
}

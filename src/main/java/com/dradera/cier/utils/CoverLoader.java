/*
 * Makes the round and blurred covers for the playing track. loadRound and loadBlur ask loadCover
 * for the source bitmap, then cache what they derive from it. loadCover reads a local file at
 * once, but starts a background fetch for an http path and returns the grey default until that
 * fetch lands in covers. Derived bitmaps of the default are never cached, so a later call picks up
 * the fetched cover.
 */
package com.dradera.cier.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.LruCache;

import com.dradera.cier.bean.Music;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Covers of the playing track for the player screens: round (the spinning disc) and blurred (the
 * page background). A cover on the server is fetched once in the background and kept in memory;
 * until it is there, and for a track without a cover, a plain grey disc stands in for it.
 */
public class CoverLoader {

    /**
     * Width and height of the grey default disc.
     */
    private static final int SIZE = 300;
    /**
     * A 800x600 cover is shrunk to 100x75 and stretched back, which is what blurs it.
     */
    private static final int BLUR_SCALE = 8;
    private static final int DEFAULT_COLOR = Color.rgb(158, 158, 158);

    private static CoverLoader instance;

    /**
     * LruCache counts entries here, so 20 bitmaps are kept whatever their size.
     */
    private final LruCache<String, Bitmap> covers = new LruCache<>(20);
    private final LruCache<String, Bitmap> rounds = new LruCache<>(20);
    private final LruCache<String, Bitmap> blurs = new LruCache<>(5);
    /**
     * URLs with a fetch in progress; it stops a second thread from starting for the same cover.
     */
    private final Set<String> loading = new HashSet<>();
    private Bitmap defaultCover;

    public static synchronized CoverLoader get() {
        if (instance == null) {
            instance = new CoverLoader();
        }
        return instance;
    }

    public Bitmap loadRound(Music music) {
        String key = keyOf(music);
        Bitmap round = rounds.get(key);
        if (round == null) {
            Bitmap cover = loadCover(music);
            round = toRound(cover);
            // An identity check: anything built from the grey default stays uncached.
            if (cover != getDefaultCover()) {
                rounds.put(key, round);
            }
        }
        return round;
    }

    public Bitmap loadBlur(Music music) {
        String key = keyOf(music);
        Bitmap blur = blurs.get(key);
        if (blur == null) {
            Bitmap cover = loadCover(music);
            blur = toBlur(cover);
            if (cover != getDefaultCover()) {
                blurs.put(key, blur);
            }
        }
        return blur;
    }

    private String keyOf(Music music) {
        // A missing music or an empty cover path both map to the key "", which loadCover answers
        // with the default.
        return music == null || TextUtils.isEmpty(music.getAlbumCover()) ? "" : music.getAlbumCover();
    }

    /**
     * Synchronized with the fetch thread's block, which guards covers and loading.
     */
    private synchronized Bitmap loadCover(Music music) {
        final String path = keyOf(music);
        if (path.isEmpty()) {
            return getDefaultCover();
        }
        Bitmap cover = covers.get(path);
        if (cover != null) {
            return cover;
        }
        // Any path not starting with "http" is read as a local file.
        if (!path.startsWith("http")) {
            cover = new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
            // A file that can't be decoded is not remembered, so it is read again on the next
            // call.
            if (cover == null) {
                return getDefaultCover();
            }
            covers.put(path, cover);
            return cover;
        }
        // add is false while the same URL is still loading, so only one thread runs per URL.
        if (loading.add(path)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap fetched = fetch(path);
                    synchronized (CoverLoader.this) {
                        loading.remove(path);
                        // A failed fetch stores nothing, and the next call for that URL starts a
                        // new fetch.
                        if (fetched != null) {
                            covers.put(path, fetched);
                        }
                    }
                }
            }).start();
        }
        return getDefaultCover();
    }

    private Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() >= 400) {
                connection.disconnect();
                return null;
            }
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            connection.disconnect();
            return bitmap;
        } catch (IOException e) {
            MyLogger.i("CoverLoader", "cover " + url + " not loaded: " + e);
            return null;
        }
    }

    /**
     * The same bitmap object is returned every time, which the identity checks in loadRound and
     * loadBlur rely on.
     */
    private Bitmap getDefaultCover() {
        if (defaultCover == null) {
            defaultCover = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            defaultCover.eraseColor(DEFAULT_COLOR);
        }
        return defaultCover;
    }

    private Bitmap toRound(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Crops the middle square; a 400x300 cover gives size 300 and a left offset of 50.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        // The circle fills the square, so the corners outside it stay transparent.
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    /** Shrinks the cover and draws it back at full size with filtering, which smears its detail. */
    private Bitmap toBlur(Bitmap source) {
        // Math.max keeps tiny covers valid; a 5x5 cover shrinks to 1x1 rather than 0x0.
        int width = Math.max(1, source.getWidth() / BLUR_SCALE);
        int height = Math.max(1, source.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}

package com.dradera.cier.widget.flashView;

import android.content.Context;
import android.graphics.Color;

import com.dradera.cier.utils.MyLogger;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads one animation file of the assets, {@code <flashDir>/<flashName>.json}, and works out its frames.
 * <p>
 * The file: {@code {"frameRate":24,"width":445,"height":600,"anims":[{"name":"bixin","frames":36,"text":"比心",
 * "color":"#FF5A8C","keys":[{"frame":0,"x":222,"y":560,"scale":0.2,"alpha":0}, ...]}]}}. Each anim is a badge (a disc
 * in its colour with its text) moved, scaled and faded between its key frames; x, y are in the file's width/height.
 */
public class FlashDataParser {

    private static final String TAG = "FlashDataParser";

    public enum FlashViewEvent {
        START,
        STOP
    }

    /** What an event is about. */
    public static class FlashViewEventData {
        public String animName;

        FlashViewEventData(String animName) {
            this.animName = animName;
        }
    }

    public interface IFlashViewEventCallback {
        void onEvent(FlashViewEvent e, FlashViewEventData data);
    }

    /** One frame of an anim, in the file's coordinates. */
    static class Frame {
        float x;
        float y;
        float scale;
        float alpha;
        String text;
        int color;
    }

    static class FlashFile {
        int frameRate = 24;
        int width;
        int height;
        List<Anim> anims;
    }

    static class Anim {
        String name;
        int frames;
        String text;
        String color;
        List<Key> keys;
    }

    static class Key {
        int frame;
        float x;
        float y;
        float scale = 1f;
        float alpha = 1f;
    }

    private FlashFile file;
    private final int designWidth;

    /**
     * @param designWidth the width the anims are drawn for; 0 keeps the file's own width
     */
    FlashDataParser(Context context, String flashName, String flashDir, int designWidth) {
        String path = flashDir + "/" + flashName + ".json";
        try (InputStream in = context.getAssets().open(path)) {
            file = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), FlashFile.class);
        } catch (Exception e) {
            MyLogger.i(TAG, "no animation " + path + ": " + e);
            file = null;
        }
        this.designWidth = designWidth > 0 ? designWidth : (file == null ? 0 : file.width);
    }

    boolean isReady() {
        return file != null && file.anims != null && designWidth > 0;
    }

    int getFrameRate() {
        return file.frameRate > 0 ? file.frameRate : 24;
    }

    int getDesignWidth() {
        return designWidth;
    }

    /** The scale from the file's coordinates to the design width. */
    float getFileScale() {
        return file.width > 0 ? (float) designWidth / file.width : 1f;
    }

    /** The number of frames of an anim, 0 when the file has no anim of that name. */
    int getFrameCount(String animName) {
        Anim anim = findAnim(animName);
        return anim == null ? 0 : anim.frames;
    }

    /** The frame at an index of an anim, between the key frames around it. */
    Frame getFrame(String animName, int index) {
        Anim anim = findAnim(animName);
        if (anim == null || anim.keys == null || anim.keys.isEmpty()) {
            return null;
        }
        Key before = anim.keys.get(0);
        Key after = before;
        for (Key key : anim.keys) {
            if (key.frame <= index) {
                before = key;
                after = key;
            } else {
                after = key;
                break;
            }
        }
        float t = after.frame == before.frame ? 0f : (float) (index - before.frame) / (after.frame - before.frame);
        Frame frame = new Frame();
        frame.x = before.x + (after.x - before.x) * t;
        frame.y = before.y + (after.y - before.y) * t;
        frame.scale = before.scale + (after.scale - before.scale) * t;
        frame.alpha = Math.max(0f, Math.min(1f, before.alpha + (after.alpha - before.alpha) * t));
        frame.text = anim.text;
        frame.color = parseColor(anim.color);
        return frame;
    }

    private Anim findAnim(String animName) {
        if (file == null || file.anims == null || animName == null) {
            return null;
        }
        for (Anim anim : file.anims) {
            if (animName.equals(anim.name)) {
                return anim;
            }
        }
        return null;
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }
}

package com.dradera.cier.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides for the bars of the video controls: the top bar comes down from above the screen, the
 * bottom bar up from below it, and they leave the same way.
 */
public class AnimUtils {

    private static final long DURATION = 300L;

    public static Animation getTopInAnim(Context context) {
        return slide(-1f, 0f);
    }

    public static Animation getTopOutAnim(Context context) {
        return slide(0f, -1f);
    }

    public static Animation getBottomInAnim(Context context) {
        return slide(1f, 0f);
    }

    public static Animation getBottomOutAnim(Context context) {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}

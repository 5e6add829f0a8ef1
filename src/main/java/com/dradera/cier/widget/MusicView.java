/*
 * Image view that spins with one endless ObjectAnimator on its rotation, one turn every 20 seconds
 * at constant speed. setPlayAnimatorStatus turns a playing flag into starting, resuming or pausing
 * that animator, and detaching from the window cancels it.
 */
package com.dradera.cier.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * The round cover of the playing track in the player bars; it turns while the track plays and
 * stops where it is when playback pauses.
 */
public class MusicView extends ImageView {

    private static final long TURN_DURATION = 20000L;

    private final ObjectAnimator rotateAnimator;

    public MusicView(Context context) {
        this(context, null);
    }

    public MusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(TURN_DURATION);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * With true, a paused animator is resumed from its angle and one not started is started, while
     * a running one is left alone. With false, only a running animator is paused, so a call before
     * any start does nothing.
     */
    public void setPlayAnimatorStatus(boolean playing) {
        if (playing) {
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else if (!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            }
        } else if (rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the infinite animation for a view that is off the window; the
        // next true then starts it again from 0 degrees.
        rotateAnimator.cancel();
        super.onDetachedFromWindow();
    }
}

/*
 * Image view that spins itself with one ObjectAnimator on its rotation property: a full turn every
 * 20 seconds at constant speed, repeating without end. start and pause drive that animator so a
 * resume carries on from the paused angle, and detaching from the window cancels it.
 */
package com.dradera.cier.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * The album player's round cover, which turns while the album plays.
 */
public class AlbumCoverView extends ImageView {

    private static final long TURN_DURATION = 20000;

    private final ObjectAnimator rotation;

    public AlbumCoverView(Context context) {
        this(context, null);
    }

    public AlbumCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // The animator sets the view's "rotation" property by name from 0 to 360 degrees; the
        // linear interpolator and infinite repeat keep the speed steady with no easing where one
        // turn joins the next.
        rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotation.setDuration(TURN_DURATION);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void setCoverBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** Turns, going on from where it stopped. */
    public void start() {
        // A paused animator is resumed so the angle is kept, and only one that is not started at
        // all begins again from 0 degrees. A running one is left alone, so repeated calls don't
        // restart the turn.
        if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void pause() {
        if (rotation.isRunning()) {
            rotation.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endlessly repeating animator once the view is off the
        // window; a later start() begins again from 0 degrees.
        rotation.cancel();
        super.onDetachedFromWindow();
    }
}

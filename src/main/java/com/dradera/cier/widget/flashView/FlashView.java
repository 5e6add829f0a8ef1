/*
 * Plays one named anim of an animation asset, one frame per main-thread tick. reload builds a
 * FlashDataParser for the file, and play checks that the anim exists and has frames, then posts
 * tick. Each tick runs nextFrame, which advances frameIndex, counts loops and posts the next tick
 * at the file's frame rate; onDraw asks the parser for the frame at frameIndex and paints a disc
 * with its text. play needs an earlier reload, or it returns at once. reload, play and detaching
 * all call stop first, which removes any pending tick, so an old run never keeps ticking beside a
 * new one.
 */
package com.dradera.cier.widget.flashView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays the animations of an asset file (see {@link FlashDataParser}): reload picks the file, play runs one of its anims a
 * number of times (0 = until the view goes away) and tells the event callback when it starts and stops.
 */
public class FlashView extends View {

    /** The radius of an anim's badge at scale 1, in the file's coordinates. */
    private static final float BADGE_RADIUS = 60f;

    /**
     * Ticks run on the main looper, so nextFrame, stop and onDraw all read and write the play
     * state on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null until reload; onDraw and nextFrame read it only while playing is true, and play sets
     * that only after isReady passed.
     */
    private FlashDataParser parser;
    private FlashDataParser.IFlashViewEventCallback eventCallback;
    private String animName;
    /**
     * -1 means START has not been sent yet, and onDraw draws nothing.
     */
    private int frameIndex;
    /**
     * 1 ends the run after the current pass, above 1 counts down, and 0 or below never ends.
     * Example: loopTimes 2 plays a pass, drops to 1, plays a second pass and then stops.
     */
    private int loopsLeft;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };

    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void reload(String flashName, String flashDir) {
        reload(flashName, flashDir, 0);
    }

    public void reload(String flashName, String flashDir, int designWidth) {
        // Stops without a STOP event, so a pending tick can't read the new parser with the old
        // anim's name.
        stop(false);
        parser = new FlashDataParser(getContext(), flashName, flashDir, designWidth);
        invalidate();
    }

    /** Plays an anim of the loaded file loopTimes times (0 = without end); the START event comes with its first frame. */
    public void play(String animName, int loopTimes) {
        stop(false);
        // getFrameCount gives 0 for a name the file lacks, so unknown anims never start.
        if (parser == null || !parser.isReady() || parser.getFrameCount(animName) <= 0) {
            return;
        }
        this.animName = animName;
        this.loopsLeft = loopTimes;
        this.frameIndex = -1;
        this.playing = true;
        // Posted rather than run here, so START reaches the callback on a later pass of the main
        // loop, not inside play.
        handler.post(tick);
    }

    public void setEventCallback(FlashDataParser.IFlashViewEventCallback callback) {
        this.eventCallback = callback;
    }

    private void nextFrame() {
        if (!playing) {
            return;
        }
        if (frameIndex < 0) {
            frameIndex = 0;
            send(FlashDataParser.FlashViewEvent.START);
        } else if (++frameIndex >= parser.getFrameCount(animName)) {
            if (loopsLeft == 1) {
                stop(true);
                return;
            }
            if (loopsLeft > 1) {
                loopsLeft--;
            }
            frameIndex = 0;
        }
        invalidate();
        // Integer division: 24 fps gives 41 ms. getFrameRate falls back to 24, so the divisor is
        // never 0.
        handler.postDelayed(tick, 1000L / parser.getFrameRate());
    }

    private void stop(boolean tell) {
        handler.removeCallbacks(tick);
        boolean was = playing;
        playing = false;
        invalidate();
        // STOP is sent only at the end of the last loop, and only if a run was going.
        if (tell && was) {
            send(FlashDataParser.FlashViewEvent.STOP);
        }
    }

    private void send(FlashDataParser.FlashViewEvent event) {
        if (eventCallback != null) {
            eventCallback.onEvent(event, new FlashDataParser.FlashViewEventData(animName));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick when the view leaves the window; no STOP event is sent.
        stop(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!playing || frameIndex < 0) {
            return;
        }
        FlashDataParser.Frame frame = parser.getFrame(animName, frameIndex);
        if (frame == null) {
            return;
        }
        // designWidth cancels out: with file width 445 and a view 890 px wide, scale is 890 / 445
        // = 2.
        float scale = (float) getWidth() / parser.getDesignWidth() * parser.getFileScale();
        // Example: 60 × key scale 0.2 × 2 gives a 24 px radius.
        float radius = BADGE_RADIUS * frame.scale * scale;
        int alpha = Math.round(frame.alpha * 255);
        discPaint.setColor(frame.color);
        discPaint.setAlpha(alpha);
        canvas.drawCircle(frame.x * scale, frame.y * scale, radius, discPaint);
        if (frame.text != null) {
            textPaint.setAlpha(alpha);
            textPaint.setTextSize(radius * 0.6f);
            // The text is centred horizontally by its paint, and its baseline sits 0.2 radius
            // below the disc centre.
            canvas.drawText(frame.text, frame.x * scale, frame.y * scale + radius * 0.2f, textPaint);
        }
    }
}

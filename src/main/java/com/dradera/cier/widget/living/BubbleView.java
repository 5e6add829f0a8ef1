/*
 * Each startAnimation adds one ImageView with a random drawable from drawableList, moves it along
 * a cubic Bézier curve from the bottom middle to a random point at the top over 2.5 s while it
 * fades, then removes it. Bubbles are independent, so many can float at once. drawableList starts
 * empty, so nothing floats until setDefaultDrawableList has filled it.
 */
package com.dradera.cier.widget.living;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The likes of a live room: each startAnimation lets one coloured bubble float up from the bottom and fade. */
public class BubbleView extends RelativeLayout {

    /**
     * ARGB values with full alpha.
     */
    private static final int[] DEFAULT_COLORS = {0xFFFF5A8C, 0xFFFF9F1C, 0xFF2EC4B6, 0xFF3A86FF, 0xFF7B2FF7};
    private static final long FLOAT_TIME = 2500;

    private final List<Drawable> drawableList = new ArrayList<>();
    private final Random random = new Random();
    private final int bubbleSize;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 30 dp in pixels, e.g. 90 px at density 3.
        bubbleSize = (int) (30 * getResources().getDisplayMetrics().density);
    }

    /** The bubbles are discs in the default colours. */
    public void setDefaultDrawableList() {
        // Cleared first, so repeated calls don't add duplicate discs.
        drawableList.clear();
        for (int color : DEFAULT_COLORS) {
            GradientDrawable disc = new GradientDrawable();
            disc.setShape(GradientDrawable.OVAL);
            disc.setColor(color);
            disc.setSize(bubbleSize, bubbleSize);
            drawableList.add(disc);
        }
    }

    /** Floats one bubble from the bottom middle to the top of a width x height area, on a curve. */
    public void startAnimation(int width, int height) {
        if (drawableList.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        final ImageView bubble = new ImageView(getContext());
        bubble.setImageDrawable(drawableList.get(random.nextInt(drawableList.size())));
        addView(bubble, new LayoutParams(bubbleSize, bubbleSize));

        // Positions are of the bubble's top-left corner, so the bubble size is taken off to centre
        // it and keep it inside the area.
        final PointF start = new PointF((width - bubbleSize) / 2f, height - bubbleSize);
        // nextInt needs a positive bound, so when the area is no wider than a bubble, every random
        // x is 0. The control points at 2/3 and 1/3 of the height bend the path.
        final PointF control1 = new PointF(random.nextInt(Math.max(1, width - bubbleSize)), height * 2 / 3f);
        final PointF control2 = new PointF(random.nextInt(Math.max(1, width - bubbleSize)), height / 3f);
        final PointF end = new PointF(random.nextInt(Math.max(1, width - bubbleSize)), 0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(FLOAT_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Cubic Bézier: at t = 0 the bubble is at start and at t = 1 at end; at t = 0.5
                // the weights are 1/8, 3/8, 3/8 and 1/8.
                bubble.setX(u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x);
                bubble.setY(u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y);
                // Alpha falls from 1 to 0 as the bubble rises, so it is fully transparent on
                // arrival.
                bubble.setAlpha(u);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed at the end, so finished bubbles don't pile up as children.
                removeView(bubble);
            }
        });
        animator.start();
    }
}

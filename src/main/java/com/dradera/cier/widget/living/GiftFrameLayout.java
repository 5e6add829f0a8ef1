/*
 * Shows one gift send as an animated strip. setModel fills the name texts and loads the avatar and
 * gift images through Glide, and setStarNum and setRepeatCount set the count. startAnimation then
 * plays a slide-in, a count pulse repeated repeatCount times, a pause and a fade-out, one after
 * another. The count animator reads repeatCount once, when startAnimation builds it, so set both
 * values before that call. showing is true from startAnimation until the set ends, and repeatCount
 * counts down with each repeat and is 0 afterwards.
 */
package com.dradera.cier.widget.living;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.utils.GlideRequestOptions;

/**
 * The strip that slides in from the left when a gift is sent: the sender's avatar and name, the gift and its count
 * ("x3"); the count goes up once per repeat, then the strip fades away.
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * Durations in ms. A run lasts 300 + 300 × (repeatCount + 1) + 1500 + 300; with repeatCount 2
     * that is 3000 ms.
     */
    private static final long SLIDE_TIME = 300;
    private static final long COUNT_TIME = 300;
    private static final long STAY_TIME = 1500;

    private final ImageView ivAvatar;
    private final TextView tvNickname;
    private final TextView tvGiftName;
    private final ImageView ivGift;
    private final TextView tvCount;

    private GiftSendModel sendModel;
    private int starNum = 1;
    private int repeatCount;
    private boolean showing;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_gift_frame, this, true);
        ivAvatar = findViewById(R.id.iv_gift_avatar);
        tvNickname = findViewById(R.id.tv_gift_nickname);
        tvGiftName = findViewById(R.id.tv_gift_name);
        ivGift = findViewById(R.id.iv_gift_pic);
        tvCount = findViewById(R.id.tv_gift_count);
        // INVISIBLE, not GONE, so the strip keeps its size and has a width before its first run.
        setVisibility(INVISIBLE);
    }

    public void setModel(GiftSendModel model) {
        this.sendModel = model;
        tvNickname.setText(model.getNickname());
        // A fixed prefix before the gift name; a null name leaves the prefix alone.
        tvGiftName.setText("送出" + (model.getGiftName() == null ? "" : model.getGiftName()));
        Glide.with(getContext()).load(model.getAvatar())
                .apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAvatar);
        Glide.with(getContext()).load(model.getGiftPic())
                .apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivGift);
    }

    public GiftSendModel getSendModel() {
        return sendModel;
    }

    public boolean isShowing() {
        return showing;
    }

    /** The count the strip shows first. */
    public void setStarNum(int starNum) {
        this.starNum = starNum;
        tvCount.setText("x" + starNum);
    }

    /** How many times the count goes up after the first. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /** Slides in, counts up repeatCount times, stays a moment and fades out; started here and handed back. */
    public AnimatorSet startAnimation() {
        // Before layout the width is 0, so the screen width is used to start the strip fully off
        // the left edge.
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(this, "translationX", -width, 0f).setDuration(SLIDE_TIME);
        // Each pass shrinks the count from 1.6 to 1; setRepeatCount(n) gives n + 1 passes.
        ValueAnimator count = ValueAnimator.ofFloat(1.6f, 1f).setDuration(COUNT_TIME);
        count.setRepeatCount(repeatCount);
        count.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                tvCount.setScaleX(scale);
                tvCount.setScaleY(scale);
            }
        });
        count.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // onAnimationRepeat fires between passes, so the count goes up n times. Example:
                // starNum 1 and repeatCount 2 show x1, then x2, then x3.
                setStarNum(starNum + 1);
                if (repeatCount > 0) {
                    repeatCount--;
                }
            }
        });
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(SLIDE_TIME);
        // The start delay is the pause before the fade.
        fadeOut.setStartDelay(STAY_TIME);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(slideIn, count, fadeOut);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showing = true;
                // Alpha is reset because the previous run faded the strip to 0.
                setAlpha(1f);
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
                // Reset so that a reused strip doesn't repeat unless it is told to again.
                repeatCount = 0;
                setVisibility(INVISIBLE);
            }
        });
        // Set here too, so isShowing is true as soon as this call returns, whenever the start
        // listener runs.
        showing = true;
        set.start();
        return set;
    }
}

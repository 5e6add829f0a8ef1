/*
 * Carousel that keeps its own copy of the items and one single-line TextView per item inside a
 * ViewFlipper, in the same order. Because of that order, the flipper's displayed child index is
 * also the item's list position, which the click handler relies on. startViewAnimator posts
 * flipTask, which reposts itself every INTERVAL for as long as started is true. stopViewAnimator
 * clears the flag and the pending post.
 */
package com.dradera.cier.widget.textBanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradera.cier.bean.AnchorNewsData;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line news carousel: shows the title of each item in turn, moving on every few seconds
 * while started, and tells the click listener which item was showing when tapped.
 */
public class TextBannerView extends FrameLayout {

    /**
     * Milliseconds between flips, and also the delay before the first flip.
     */
    private static final int INTERVAL = 3000;

    private final ViewFlipper viewFlipper;
    /**
     * Index-aligned with the flipper's children; setDatas rebuilds both together.
     */
    private final List<AnchorNewsData.ResultsBean> datas = new ArrayList<>();
    private ITextBannerItemClickListener listener;
    private boolean started;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item nothing flips, but the task still reposts, so items set later
            // start flipping without a restart.
            if (started && datas.size() > 1) {
                viewFlipper.showNext();
            }
            if (started) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewFlipper = new ViewFlipper(context);
        addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewFlipper.getDisplayedChild();
                // The size check skips the tap when there are no items.
                if (listener != null && position < datas.size()) {
                    listener.onItemClick(datas.get(position), position);
                }
            }
        });
    }

    public void setDatas(List<AnchorNewsData.ResultsBean> list) {
        // The caller's list is copied into this one, so later changes to it do not shift the
        // positions reported on click; null leaves the banner empty.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // Old labels are dropped so the children match the new list one to one.
        viewFlipper.removeAllViews();
        for (AnchorNewsData.ResultsBean item : datas) {
            TextView textView = new TextView(getContext());
            textView.setText(item.title);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            viewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        // The guard keeps a second start from running two loops at once.
        if (!started) {
            started = true;
            postDelayed(flipTask, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        started = false;
        removeCallbacks(flipTask);
    }
}

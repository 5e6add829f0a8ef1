/*
 * Wraps one scrolling content child with a header label that it adds itself, and drives a
 * pull-to-refresh gesture from touch events. onInterceptTouchEvent records where each gesture
 * starts and takes over a downward drag only when the content cannot scroll further up.
 * onTouchEvent then moves the header and the content by half the finger travel through moveTo,
 * which also records offset. Releasing at or past headerHeight sets refreshing, parks the header
 * and calls onRefresh, and stopRefresh later posts hideHeader to slide back. An upward drag at the
 * content's end calls onLoadMore without taking the gesture from the content.
 */
package com.dradera.cier.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one scrolling content view: pulled down while the content is at
 * its top, it shows a header and, once pulled far enough and let go, calls onRefresh until
 * stopRefresh(); after that the header stays for the pinned time.
 */
public class XRefreshView extends FrameLayout {

    private final int touchSlop;
    /**
     * 50 dp converted to pixels (at density 3, 150 px), used both as the header's height and as
     * the pull distance that triggers a refresh.
     */
    private final int headerHeight;
    private final TextView headerView;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean moveForHorizontal;
    private boolean pinnedContent;
    private int pinnedTime = 1000;
    private SimpleXRefreshListener listener;

    /**
     * downX and downY are set on ACTION_DOWN in onInterceptTouchEvent, and onTouchEvent measures
     * the pull from the same downY.
     */
    private float downX;
    private float downY;
    /**
     * The last value given to moveTo; on release it decides between refreshing and springing back.
     */
    private float offset;
    /**
     * True from a release past the threshold until stopRefresh; while true, moves are not
     * intercepted and onTouchEvent refuses a new ACTION_DOWN.
     */
    private boolean refreshing;
    /**
     * Cleared on each ACTION_DOWN, so onLoadMore fires at most once per gesture.
     */
    private boolean loadMoreFired;

    /**
     * Posted by stopRefresh after pinnedTime to move everything back to zero and restore the
     * default label.
     */
    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            moveTo(0);
            headerView.setText("下拉刷新");
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        headerView.setVisibility(GONE);
        // Added in the constructor, so children inflated from layout come after the header.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    /** Listener of the pull gestures; override what is needed. */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        /** The content was pulled up at its end while pull-to-load is enabled. */
        public void onLoadMore() {
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** true: a mostly sideways move stays with the content (e.g. a horizontal list inside it). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** true: the content stays in place and the header shows over it. */
    public void setPinnedContent(boolean pinnedContent) {
        this.pinnedContent = pinnedContent;
    }

    /** How long (ms) the header stays once the refresh has ended. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerView.setText("刷新完成");
        // Removing before posting keeps at most one pending hide.
        removeCallbacks(hideHeader);
        postDelayed(hideHeader, pinnedTime);
    }

    /**
     * The first child that is not the header, or null when there is none; every caller checks for
     * null.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                loadMoreFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // With moveForHorizontal set, a move of dx=40, dy=-30 counts as sideways and stays
                // with the content.
                if (refreshing || Math.abs(dy) < touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                View content = content();
                // Returning true sends the rest of the gesture to onTouchEvent.
                if (dy > 0 && pullRefreshEnable && (content == null || !content.canScrollVertically(-1))) {
                    return true;
                }
                // The load-more callback fires here, but the method still returns false, so the
                // content keeps scrolling the gesture.
                if (dy < 0 && !loadMoreFired && pullLoadEnable && listener != null && content != null && !content.canScrollVertically(1)) {
                    loadMoreFired = true;
                    listener.onLoadMore();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN reaches here only when no child consumed it; accepting it lets a
                // pull start on empty space.
                return pullRefreshEnable && !refreshing;
            case MotionEvent.ACTION_MOVE:
                // Finger 240 px below downY gives pulled = 120, which is below a 150 px threshold;
                // moving back above the start clamps to 0.
                float pulled = Math.max(0, (ev.getY() - downY) / 2);
                moveTo(pulled);
                headerView.setText(pulled >= headerHeight ? "释放刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= headerHeight) {
                    refreshing = true;
                    // Parks the content exactly one header height down, so the header is fully
                    // shown while refreshing.
                    moveTo(headerHeight);
                    headerView.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * With headerHeight 150, y=60 puts the header at translationY -90 (partly shown), and y=200
     * caps it at 0 while the content moves the full 200 unless pinned.
     */
    private void moveTo(float y) {
        offset = y;
        headerView.setVisibility(y > 0 ? VISIBLE : GONE);
        // Keeps the header drawn above the content when both overlap; content() still finds the
        // content by identity.
        headerView.bringToFront();
        headerView.setTranslationY(Math.min(y, headerHeight) - headerHeight);
        View content = content();
        if (content != null) {
            content.setTranslationY(pinnedContent ? 0 : y);
        }
    }
}

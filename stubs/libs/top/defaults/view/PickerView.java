// Stand-in for PickerView (top.defaults.view, not served): only the members this app calls.
package top.defaults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts with the selected one in the middle. Dragging turns the wheel; when
 * the finger lifts, the middle item is selected and the listener gets it.
 */
public class PickerView extends View {

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFAAAAAA;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private List<? extends PickerItem> mItems = new ArrayList<>();
    private OnItemSelectedListener<PickerItem> mListener;
    private int mSelected;
    private int mSelectedAtDown;
    private float mOffset;
    private float mLastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (44 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * density);
    }

    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setItems(List<? extends T> items, OnItemSelectedListener<T> listener) {
        mItems = items == null ? new ArrayList<PickerItem>() : items;
        mListener = (OnItemSelectedListener<PickerItem>) listener;
        mSelected = Math.max(0, Math.min(mSelected, mItems.size() - 1));
        mOffset = 0;
        invalidate();
    }

    /** Selects the item at position and tells the listener. */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mSelected = position;
        mOffset = 0;
        invalidate();
        notifySelected();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        invalidate();
    }

    private void notifySelected() {
        if (mListener != null && mSelected < mItems.size()) {
            mListener.onItemSelected(mItems.get(mSelected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = mSelected - half; i <= mSelected + half; i++) {
            if (i < 0 || i >= mItems.size()) {
                continue;
            }
            float y = centerY + (i - mSelected) * mItemHeight + mOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            mPaint.setColor(distance < 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
            mPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / half)));
            String text = mItems.get(i).getText();
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mSelectedAtDown = mSelected;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // A drag down brings the items above into the middle, a drag up those below.
                while (mOffset > mItemHeight / 2f && mSelected > 0) {
                    mSelected--;
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2f && mSelected < mItems.size() - 1) {
                    mSelected++;
                    mOffset += mItemHeight;
                }
                invalidate();
                return true;
            // Lifting the finger here snaps straight back to the middle item, with no fling or
            // settling animation. The library's PickerView, by contrast, keeps scrolling with the
            // speed of the swipe before it comes to rest.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mSelected != mSelectedAtDown) {
                    notifySelected();
                }
                return true;
            default:
                return true;
        }
    }
}

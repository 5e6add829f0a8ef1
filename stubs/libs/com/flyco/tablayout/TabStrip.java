// Stand-in for FlycoTabLayout (not served): the row of tabs both tab layouts show.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of title tabs sharing the width, with a line under the selected one. */
class TabStrip extends LinearLayout {

    interface OnTabClick {
        void onTabClick(int position);
    }

    /**
     * These colours are fixed, while FlycoTabLayout takes text and indicator colours from tl_
     * attributes.
     */
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final OnTabClick onTabClick;
    private int current;

    TabStrip(Context context, OnTabClick onTabClick) {
        super(context);
        this.onTabClick = onTabClick;
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    void setTitles(CharSequence[] titles) {
        removeAllViews();
        int padding = (int) (15 * density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick.onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrent(Math.min(current, Math.max(titles.length - 1, 0)));
    }

    TextView getTab(int position) {
        return (TextView) getChildAt(position);
    }

    int getCurrent() {
        return current;
    }

    void setCurrent(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = getTab(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab == null) {
            return;
        }
        float width = 20 * density;
        float height = 2 * density;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(center - width / 2, getHeight() - height, center + width / 2, getHeight(), indicatorPaint);
    }
}

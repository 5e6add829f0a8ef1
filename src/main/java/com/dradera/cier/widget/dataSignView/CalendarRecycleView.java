/*
 * Grid RecyclerView of seven columns whose cells are built in code by an inner adapter over the
 * days list. fillMonth rebuilds that list for shownMonth: blank entries up to the first weekday,
 * then each day, marked as today or as signed in when a record matches. A GestureDetector fed from
 * both touch callbacks catches horizontal flings. turnMonth then moves shownMonth between
 * firstMonth and currentMonth, refills the list and reports the new month to the listener. A tap
 * on a day cell reports that day.
 */
package com.dradera.cier.widget.dataSignView;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.cier.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month of days in seven columns (Sunday first), with the signed-in days marked. A sideways
 * swipe turns to the previous or next month, from the month of the earliest record up to the
 * current month.
 */
public class CalendarRecycleView extends RecyclerView {

    private final List<DateEntity> days = new ArrayList<>();
    private final List<BaseDateEntity> records = new ArrayList<>();
    private final DayAdapter adapter = new DayAdapter();
    /**
     * It gets events from both onInterceptTouchEvent and onTouchEvent, so a fling is seen whether
     * it starts on a cell or on empty space.
     */
    private final GestureDetector swipeDetector;
    private OnCalendarDateListener listener;
    /** The month shown, as year * 12 + (month - 1). */
    private int shownMonth;

    public CalendarRecycleView(Context context) {
        this(context, null);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 7));
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
        // The view opens on the current month; with no records firstMonth equals it, so no fling
        // turns the month until older records arrive.
        shownMonth = currentMonth();
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings more horizontal than vertical count: a leftward fling, with negative
                // velocity, goes to the next month and a rightward one to the previous month.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                return turnMonth(velocityX < 0 ? 1 : -1);
            }
        });
        fillMonth();
    }

    public void setOnCalendarDateListener(OnCalendarDateListener listener) {
        this.listener = listener;
    }

    /** The days signed in; they are marked wherever their month is shown. */
    public void initRecordList(ArrayList<BaseDateEntity> list) {
        // The records are copied into this view's own list, so later changes to the caller's list
        // are not seen; the shown month stays and only its marks are recomputed.
        records.clear();
        records.addAll(list);
        fillMonth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Every event reaches the detector first; once it reports a fling, the gesture is
        // intercepted from the child cells.
        boolean swiped = swipeDetector.onTouchEvent(e);
        return super.onInterceptTouchEvent(e) || swiped;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The down event has already reached the detector in onInterceptTouchEvent.
        return (e.getActionMasked() != MotionEvent.ACTION_DOWN && swipeDetector.onTouchEvent(e))
                || super.onTouchEvent(e);
    }

    /** Turns by step months when that month is in range; true if it turned. */
    private boolean turnMonth(int step) {
        // For example, January 2023 is 2023*12+0, and a step of -1 gives 2022*12+11, December of
        // the year before.
        int target = shownMonth + step;
        // The lower bound is the month of the earliest record and the upper one the current month;
        // a target outside them returns false and changes nothing.
        if (target < firstMonth() || target > currentMonth()) {
            return false;
        }
        shownMonth = target;
        fillMonth();
        if (listener != null) {
            Calendar first = firstDayOfShownMonth();
            // Reports the year and 1-based month as the point, the number of days, the weekday of
            // the 1st (0 for Sunday to 6 for Saturday), and whether the first or last allowed
            // month is now shown.
            listener.onDateChange(new Point(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1),
                    first.getActualMaximum(Calendar.DAY_OF_MONTH), first.get(Calendar.DAY_OF_WEEK) - 1,
                    shownMonth == firstMonth(), shownMonth == currentMonth());
        }
        return true;
    }

    private static int currentMonth() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March 2024 gives 2024*12+2 = 24290.
        return now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }

    private int firstMonth() {
        int first = currentMonth();
        for (BaseDateEntity record : records) {
            // Records hold 1-based months, hence the -1 to match this encoding; starting from the
            // current month means records later than it never widen the range.
            first = Math.min(first, record.year * 12 + record.month - 1);
        }
        return first;
    }

    private Calendar firstDayOfShownMonth() {
        Calendar first = Calendar.getInstance();
        // clear() removes the current time fields, so the result is midnight on the 1st.
        first.clear();
        // Dividing gives the year and the remainder gives the 0-based month; for example, 24290
        // gives 2024 and 2, which is March.
        first.set(shownMonth / 12, shownMonth % 12, 1);
        return first;
    }

    private void fillMonth() {
        Calendar first = firstDayOfShownMonth();
        int year = first.get(Calendar.YEAR);
        int month = first.get(Calendar.MONTH) + 1;
        Calendar now = Calendar.getInstance();
        BaseDateEntity today = new BaseDateEntity(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
        days.clear();
        // DAY_OF_WEEK counts from 1 for Sunday, so a month that starts on a Wednesday (4) gets
        // three blank entries of day 0 before the 1st.
        for (int i = 1; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(new DateEntity(year, month, 0));
        }
        for (int d = 1; d <= first.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            DateEntity day = new DateEntity(year, month, d);
            day.isToday = day.isSameDay(today);
            // Each day is checked against every record, so a repeated record only sets the same
            // mark again.
            for (BaseDateEntity record : records) {
                if (day.isSameDay(record)) {
                    day.isSignIn = true;
                }
            }
            days.add(day);
        }
        // Rebinds every cell, because the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    private class DayAdapter extends RecyclerView.Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    parent.getResources().getDisplayMetrics());
            // Each cell is a fixed 40 dp tall, and the GridLayoutManager splits the width into
            // seven columns.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            final DateEntity day = days.get(position);
            TextView cell = (TextView) holder.itemView;
            cell.setText(day.isEmpty() ? "" : String.valueOf(day.day));
            cell.setSelected(day.isSignIn);
            // Every property is set for both cases because holders are reused; resource 0 clears a
            // background left by an earlier signed-in day.
            cell.setBackgroundResource(day.isSignIn ? R.drawable.shape_sign_date : 0);
            cell.setTextColor(ContextCompat.getColor(cell.getContext(), day.isSignIn ? R.color.white : R.color.c333333));
            cell.setTypeface(null, day.isToday ? Typeface.BOLD : Typeface.NORMAL);
            // Blank leading cells get no click listener, so taps on them report nothing. The
            // listener field is read only when a cell is tapped, so a listener set later still
            // gets taps.
            cell.setOnClickListener(day.isEmpty() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDateItemClick(day);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }

    private static class DayHolder extends RecyclerView.ViewHolder {
        DayHolder(View itemView) {
            super(itemView);
        }
    }
}

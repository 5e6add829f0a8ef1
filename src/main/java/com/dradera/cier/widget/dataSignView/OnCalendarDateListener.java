package com.dradera.cier.widget.dataSignView;

import android.graphics.Point;

/**
 * Told when the calendar turns to another month and when a day is tapped.
 */
public interface OnCalendarDateListener {

    /**
     * p.x is the year and p.y the month (1-12) now shown; the first of the month falls on
     * currentMonthFirstDatWeek (0 = Sunday).
     */
    void onDateChange(Point p, int currentMonthDays, int currentMonthFirstDatWeek, boolean isFirstPage, boolean isEndPage);

    void onDateItemClick(DateEntity dateEntity);
}

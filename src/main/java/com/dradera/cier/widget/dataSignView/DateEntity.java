package com.dradera.cier.widget.dataSignView;

/**
 * A day cell of the sign-in calendar. Day 0 is an empty cell before the first of the month.
 */
public class DateEntity extends BaseDateEntity {

    public boolean isSignIn;
    public boolean isToday;

    public DateEntity(int year, int month, int day) {
        super(year, month, day);
    }

    public boolean isEmpty() {
        return day == 0;
    }
}

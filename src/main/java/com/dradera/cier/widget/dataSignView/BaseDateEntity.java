package com.dradera.cier.widget.dataSignView;

/**
 * A calendar day: year, month (1-12) and day of the month.
 */
public class BaseDateEntity {

    public int year;
    public int month;
    public int day;

    public BaseDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public boolean isSameDay(BaseDateEntity other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }
}

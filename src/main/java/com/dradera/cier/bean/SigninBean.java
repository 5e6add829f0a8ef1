/*
 * Read-only holder for a sign-in result: code, message, is_signin as an int, my_core,
 * running_days, next_core and a calendar list of date strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class SigninBean {

    private int code;
    private String msg;
    /**
     * This is an int, not a boolean, so any check must compare it against a number.
     */
    private int is_signin;
    private int my_core;
    private int running_days;
    private int next_core;
    private List<CalendarBean> calendar;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIs_signin() {
        return is_signin;
    }

    public int getMy_core() {
        return my_core;
    }

    public int getRunning_days() {
        return running_days;
    }

    public int getNext_core() {
        return next_core;
    }

    public List<CalendarBean> getCalendar() {
        return calendar;
    }

    public static class CalendarBean {

        /**
         * Dates stay as text and are not parsed here.
         */
        private String date;

        public String getDate() {
            return date;
        }
    }
}

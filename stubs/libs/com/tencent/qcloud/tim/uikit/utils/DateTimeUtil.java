// Stand-in for TUIKit 4.x (a source module, not served): only the members this app calls, on the in-memory IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /** "HH:mm" for today, "MM-dd HH:mm" for another day of this year, "yyyy-MM-dd HH:mm" before; "" for null. */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}

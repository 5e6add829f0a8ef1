package com.dradera.cier.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SystemUtils {

    /** A span of milliseconds in the given pattern, e.g. ("mm:ss", 90000) gives "01:30". */
    public static String formatTime(String pattern, long milli) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(milli));
    }
}

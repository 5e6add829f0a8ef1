package com.dradera.cier.utils;

public class ClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** False for a click within a second of the last one let through. */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}

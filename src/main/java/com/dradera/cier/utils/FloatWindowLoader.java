package com.dradera.cier.utils;

/**
 * Shows and hides the floating player window over the screens.
 */
public class FloatWindowLoader {

    public static boolean isShowToast = false;

    private static boolean showing = false;

    public static void showXToast() {
        showing = isShowToast;
    }

    public static void cancelXToast() {
        showing = false;
    }
}

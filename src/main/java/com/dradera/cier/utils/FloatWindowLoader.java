package com.dradera.cier.utils;

import com.dradera.cier.CIERApplication;
import com.dradera.cier.widget.basefloat.ResidentPlayerFloatWindow;

/**
 * Shows and hides the floating player window (ResidentPlayerFloatWindow) over the screens: the
 * main screen shows it, every other screen hides it. It shows only once the app may draw over
 * other apps (isShowToast).
 */
public class FloatWindowLoader {

    public static boolean isShowToast = false;

    private static ResidentPlayerFloatWindow floatWindow;

    public static void showXToast() {
        if (!isShowToast) {
            return;
        }
        // one window for the running application (a new application gets a new one)
        if (floatWindow == null || floatWindow.getContext() != CIERApplication.getContext()) {
            floatWindow = new ResidentPlayerFloatWindow(CIERApplication.getContext());
            floatWindow.create();
        }
        floatWindow.show();
    }

    public static void cancelXToast() {
        if (floatWindow != null) {
            floatWindow.hide();
        }
    }
}

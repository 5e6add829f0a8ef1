package com.dradera.cier.utils.notchtools;

import android.content.res.Resources;
import android.view.Window;

/**
 * Screen measures for full-screen windows (with or without a notch).
 */
public class NotchTools {

    private static NotchTools fullScreenTools;

    public static NotchTools getFullScreenTools() {
        if (fullScreenTools == null) {
            fullScreenTools = new NotchTools();
        }
        return fullScreenTools;
    }

    /** The height of the status bar above the window's content. */
    public int getStatusHeight(Window window) {
        Resources resources = window.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

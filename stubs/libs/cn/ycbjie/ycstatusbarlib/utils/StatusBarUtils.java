// Stand-in for ycstatusbarlib (not served): only the members this app calls.
package cn.ycbjie.ycstatusbarlib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Dark status bar icons, for a light status bar. Returns 3 when set (the Android 6+ way),
     * 0 when the system has no such mode.
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 3;
    }
}

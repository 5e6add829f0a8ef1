// Stand-in for TUIKit 4.x (a source module, not served): only the members this app calls, on the in-memory IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    /** Shows a long toast on the main thread, in the context TUIKit.init was given (none before init). */
    public static void toastLongMessage(final String message) {
        final Context context = TUIKit.getAppContext();
        if (context == null) {
            TUIKitLog.e("ToastUtil", "TUIKit not initialized: " + message);
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

/*
 * Keeps at most one progress dialog on a shared instance. Each show dismisses the previous dialog
 * before building a new one on the context given to that call. Dismissing also clears the
 * reference, so a second dismiss does nothing.
 */
package com.dradera.cier.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The one "loading" dialog shown while a request runs.
 */
public class DialogProgressHelper {

    private static DialogProgressHelper instance;

    private Dialog dialog;

    /**
     * Creates the shared instance lazily; each dialog is built on the context passed to
     * showProgressDialog.
     */
    public static DialogProgressHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DialogProgressHelper();
        }
        return instance;
    }

    public void showProgressDialog(Context context) {
        dismissProgressDialog();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside do not close it; only setCanceledOnTouchOutside is changed here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the screen that showed it is gone
            }
            // Cleared even when dismiss threw, so the next show or dismiss starts from no dialog.
            dialog = null;
        }
    }
}

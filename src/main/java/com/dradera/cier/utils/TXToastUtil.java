/*
 * Shows short toasts through the application context, so a message can be shown from code that
 * holds no screen.
 */
package com.dradera.cier.utils;

import android.widget.Toast;

import com.dradera.cier.CIERApplication;

public class TXToastUtil {

    private static TXToastUtil instance;

    public static TXToastUtil getInstatnce() {
        if (instance == null) {
            instance = new TXToastUtil();
        }
        return instance;
    }

    public void showMessage(String message) {
        Toast.makeText(CIERApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        // Resolves the string resource, then shows it like any text message.
        showMessage(CIERApplication.getContext().getString(resId));
    }
}

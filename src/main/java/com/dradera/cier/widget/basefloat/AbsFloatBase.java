package com.dradera.cier.widget.basefloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A small window of the app's own floating over every screen (it needs the permission to draw over
 * other apps). A subclass inflates its layout and picks its mode; create() prepares the window,
 * show() puts it on the screen and hide() takes it off.
 */
public abstract class AbsFloatBase {

    /** The window is as large as its layout and takes touches (the other value: the whole screen). */
    public static final int WRAP_CONTENT_TOUCHABLE = 3;

    protected int mViewMode = WRAP_CONTENT_TOUCHABLE;

    private final Context mContext;
    private final WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View mInflate;
    private boolean mAdded;

    public AbsFloatBase(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void inflate(int layoutId) {
        mInflate = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    protected View findView(int id) {
        return mInflate.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    /** Prepares the window's place: bottom right, above the tab bar, without taking the keys. */
    public void create() {
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (mViewMode == WRAP_CONTENT_TOUCHABLE) {
            mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            float density = mContext.getResources().getDisplayMetrics().density;
            mLayoutParams.x = (int) (12 * density);
            mLayoutParams.y = (int) (72 * density);
        } else {
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /** Puts the window on the screen (once); a refusal of the system goes to onAddWindowFailed. */
    public void show() {
        if (mLayoutParams == null) {
            create();
        }
        if (!mAdded) {
            try {
                mWindowManager.addView(mInflate, mLayoutParams);
                mAdded = true;
            } catch (Exception e) {
                onAddWindowFailed(e);
                return;
            }
        }
        mInflate.setVisibility(View.VISIBLE);
    }

    /** Takes the window off the screen until the next show(). */
    public void hide() {
        if (mAdded) {
            mWindowManager.removeView(mInflate);
            mAdded = false;
        }
    }

    protected abstract void onAddWindowFailed(Exception exception);
}

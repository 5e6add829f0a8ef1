/*
 * Builds a Dialog around the caller's view only when show() is called. The chained setters just
 * record sizes and margins in dp plus flags. show() places the content, centred with those
 * margins, in a FrameLayout filling the window, adds a 32 dp close button, and makes a new Dialog.
 * close() dismisses the dialog made by the latest show().
 */
package com.dradera.cier.widget.addialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A dialog that shows a given view at a given size in dp, over a dimmed screen, with an optional
 * close button on its top right corner. The setters chain; show() puts it on screen.
 */
public class AdDialog {

    /** How the close button sits: BLEND lays it over the content's corner. */
    public enum ViewType {
        BLEND
    }

    private final Context context;
    private final View contentView;
    private final ViewType viewType;
    private Dialog dialog;

    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    /**
     * WRAP_CONTENT is negative, so size() passes it through unchanged and the content keeps its
     * own size unless a positive dp value is set.
     */
    private int widthDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean overScreen;
    private boolean showCloseButton = true;
    private boolean canceledOnTouchOutside = true;
    private int closeButtonImg = android.R.drawable.ic_menu_close_clear_cancel;
    private View.OnClickListener closeButtonListener;

    public AdDialog(Context context, View contentView, ViewType viewType) {
        this.context = context;
        this.contentView = contentView;
        this.viewType = viewType;
    }

    public AdDialog setContentView_Margin_Top(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public AdDialog setContentView_Margin_Bottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public AdDialog setContentView_Margin_Left(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public AdDialog setContentView_Margin_Right(int marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public AdDialog setContentViewWidth(int widthDp) {
        this.widthDp = widthDp;
        return this;
    }

    public AdDialog setContentViewHeight(int heightDp) {
        this.heightDp = heightDp;
        return this;
    }

    /** true: the dimmed layer also covers the status bar. */
    public AdDialog setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdDialog setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public AdDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public AdDialog setCloseButtonImg(int closeButtonImg) {
        this.closeButtonImg = closeButtonImg;
        return this;
    }

    /** Called when the close button is tapped, before the dialog closes. */
    public AdDialog setCloseButtonListener(View.OnClickListener closeButtonListener) {
        this.closeButtonListener = closeButtonListener;
        return this;
    }

    public void show() {
        FrameLayout root = new FrameLayout(context);
        // Positive width and height in dp become pixels, while 0 or a negative value such as
        // WRAP_CONTENT or MATCH_PARENT is passed through as is.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(size(widthDp), size(heightDp), Gravity.CENTER);
        contentParams.setMargins(dp(marginLeft), dp(marginTop), dp(marginRight), dp(marginBottom));
        // A view can have only one parent, so detaching it from an earlier parent, such as the
        // root of a previous show(), lets the same view be shown again.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        root.addView(contentView, contentParams);
        if (showCloseButton) {
            root.addView(closeButton(), closeButtonParams());
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canceledOnTouchOutside) {
                    close();
                }
            }
        });
        // Being clickable keeps a tap on the content from falling through to the root's listener,
        // which would close the dialog.
        contentView.setClickable(true);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Outside touches and the back key both follow canceledOnTouchOutside. Since the window
        // fills the screen, taps around the content land on the root, whose listener does the
        // closing.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window fills the screen so the root can centre the content and catch taps around
            // it, and FLAG_DIM_BEHIND darkens what lies behind.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (overScreen) {
                // These flags let the window lay out over the status bar area as well.
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        dialog.show();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private ImageView closeButton() {
        ImageView close = new ImageView(context);
        close.setImageResource(closeButtonImg);
        close.setContentDescription("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, and the dialog then closes whatever that
                // listener did.
                if (closeButtonListener != null) {
                    closeButtonListener.onClick(v);
                }
                close();
            }
        });
        return close;
    }

    /** BLEND: the button's centre on the content's top right corner. */
    private FrameLayout.LayoutParams closeButtonParams() {
        int button = dp(32);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(button, button, Gravity.CENTER);
        // The offset is computed only for BLEND with positive width and height; otherwise the
        // button stays at the root's centre, over the middle of the content.
        if (viewType == ViewType.BLEND && widthDp > 0 && heightDp > 0) {
            // From the centre, the button moves right by half the content width plus marginLeft
            // minus marginRight; for example, width 300 dp at density 2 with no margins gives 300
            // pixels.
            params.leftMargin = dp(widthDp) / 2 + dp(marginLeft) - dp(marginRight);
            // A negative top margin lifts the button by half the content height; for example,
            // height 400 dp at density 2 gives -400 pixels before the margins are added.
            params.topMargin = -dp(heightDp) / 2 + dp(marginTop) - dp(marginBottom);
        }
        return params;
    }

    private int size(int valueDp) {
        return valueDp > 0 ? dp(valueDp) : valueDp;
    }

    private int dp(int value) {
        // The cast drops any fraction, so 33 dp at density 1.5 gives 49 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}

// Stand-in for GoodView (not served): only the members this app calls.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small popup with "+1", for showing over a liked item. */
public class GoodView extends PopupWindow {

    public GoodView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("+1");
        text.setTextColor(Color.RED);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
    }
}

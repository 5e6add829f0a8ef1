// Stand-in for GifView (not served): only the members this app calls.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that plays and pauses its animation. The animation is the view's background when that
 * is animatable (e.g. an animation-list drawable).
 */
public class GifView extends View {

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        Drawable background = getBackground();
        if (background instanceof Animatable) {
            ((Animatable) background).start();
        }
    }

    public void pause() {
        Drawable background = getBackground();
        if (background instanceof Animatable) {
            ((Animatable) background).stop();
        }
    }
}

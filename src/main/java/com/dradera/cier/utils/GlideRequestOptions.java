/*
 * Hands out Glide request options for loading images: center-cropped, circle-cropped (with or
 * without the fade-in animation) or with rounded corners. One shared instance is made on first use
 * and holds no state of its own.
 */
package com.dradera.cier.utils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestOptions {

    private static GlideRequestOptions instance;

    public static GlideRequestOptions getInstance() {
        if (instance == null) {
            instance = new GlideRequestOptions();
        }
        return instance;
    }

    public RequestOptions normalRequestOption() {
        return new RequestOptions().centerCrop();
    }

    public RequestOptions circleRequestOption() {
        return RequestOptions.circleCropTransform();
    }

    public RequestOptions circleImgRequestOption() {
        return RequestOptions.circleCropTransform().dontAnimate();
    }

    /**
     * RoundedCorners takes the radius in pixels, so a dp value needs converting first, e.g. with
     * ScreenUtils.dp2px.
     */
    public RequestOptions roundCornerRequestOption(int radius) {
        return RequestOptions.bitmapTransform(new RoundedCorners(radius));
    }
}

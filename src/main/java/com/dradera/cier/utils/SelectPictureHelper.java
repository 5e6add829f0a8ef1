/*
 * Wraps PictureSelector for images only: gallery picking with a limit and pictures already chosen,
 * or a single camera shot. Both calls need an Activity context, because the cast fails for any
 * other context.
 */
package com.dradera.cier.utils;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture picker or the camera; the choice comes back to the screen's onActivityResult
 * with the given request code.
 */
public class SelectPictureHelper {

    /**
     * Request codes a screen can pass so that onActivityResult tells several pickers apart.
     */
    public static final int REQUEST_CODE_ONE = 188;
    public static final int REQUEST_CODE_TWO = 189;
    public static final int REQUEST_CODE_THREE = 190;

    /**
     * selectList holds the pictures already chosen, shown as selected when the gallery opens.
     */
    public static void openGallery(Context context, int maxSelectNum, List<LocalMedia> selectList, int requestCode) {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .selectionMedia(selectList)
                .forResult(requestCode);
    }

    public static void openCamera(Context context, int requestCode) {
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .forResult(requestCode);
    }
}

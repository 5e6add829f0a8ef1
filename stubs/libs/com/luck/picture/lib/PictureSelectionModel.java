// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The options of one gallery or camera request. forResult starts the device's own picker for the caller's result:
 * an image pick (several when maxSelectNum > 1), or the camera writing into a new file of the app's cache, shared
 * through the app's FileProvider. The request started last is kept for its result, as the library keeps its config.
 */
public class PictureSelectionModel {

    /** The request started last, which PictureSelector.obtainMultipleResult reads its result for. */
    static PictureSelectionModel started;

    final Context context;
    private final Activity activity;
    /** The camera's output file; null for the gallery. */
    final File output;
    int maxSelectNum = 9;
    /** Media already picked: the device's picker cannot show them, so the result keeps them ahead of what comes back. */
    final List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.output = camera ? new File(new File(context.getCacheDir(), "camera"), "IMG_" + System.currentTimeMillis() + ".jpg") : null;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Media already picked, which a picker would show as selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            selection.addAll(selectionMedia);
        }
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (output != null) {
            output.getParentFile().mkdirs();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", output))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        started = this;
        activity.startActivityForResult(intent, requestCode);
    }
}

// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Entry point: opens the gallery or camera, reads a picker result, and shows picked media. */
public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel();
    }

    /** The media in a picker result; empty when the result holds none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Serializable extra = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (extra instanceof List) {
                for (Object item : (List<?>) extra) {
                    if (item instanceof LocalMedia) {
                        result.add((LocalMedia) item);
                    }
                }
            }
        }
        return result;
    }

    /** Shows the picture at position with the device's viewer, if it has one. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias != null && position >= 0 && position < medias.size()) {
            view(medias.get(position).getPath(), "image/*");
        }
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}

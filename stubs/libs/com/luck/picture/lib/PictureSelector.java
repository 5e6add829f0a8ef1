// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * The media of the result of the request started last: those picked before, then each picture the gallery returned
     * (its clip items, else its data URI) copied into the app's cache, or the camera's file, up to maxSelectNum in all.
     * Nothing is compressed: the compressed path is the readable file itself, which the app uploads.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel request = PictureSelectionModel.started;
        List<LocalMedia> result = new ArrayList<>(request.selection);
        if (request.output != null) {
            result.add(new LocalMedia(request.output.getPath(), request.output.getPath(), "image/jpeg"));
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < request.maxSelectNum; i++) {
            try {
                result.add(copy(request.context, uris.get(i)));
            } catch (IOException e) {
                // a picture that cannot be read is left out
            }
        }
        return result;
    }

    private static LocalMedia copy(Context context, Uri uri) throws IOException {
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = File.createTempFile("IMG_", extension == null ? null : "." + extension, dir);
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return new LocalMedia(file.getPath(), file.getPath(), type == null ? "image/*" : type);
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

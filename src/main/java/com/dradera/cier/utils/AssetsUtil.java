/*
 * Reads a whole file from the app's assets as UTF-8 text, falling back to "" when reading fails.
 */
package com.dradera.cier.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /** The text of an asset file, or "" when it can't be read. */
    public static String getTxtFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The asset is copied in 4 KB pieces into memory until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file and an empty one both come back as "", so callers can't tell them
            // apart.
            MyLogger.i("AssetsUtil", e.toString());
            return "";
        }
    }
}

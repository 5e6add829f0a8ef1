// Stand-in for TUIKit 4.x (a source module, not served): only the members this app calls, on the in-memory IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class FileUtil {

    private static final String[] FOLDERS = {"image", "media", "file"};

    /** Makes the folders the chat keeps its pictures, media and files in, under the app's files folder. */
    public static void initPath() {
        Context context = TUIKit.getAppContext();
        if (context == null) {
            return;
        }
        File root = new File(context.getFilesDir(), "tuikit");
        for (String folder : FOLDERS) {
            File dir = new File(root, folder);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                TUIKitLog.e("FileUtil", "cannot make " + dir);
            }
        }
    }
}

package com.dradera.cier.utils;

import com.dradera.cier.constant.Constants;

import java.io.File;

/**
 * Folders and file names of the app's downloads.
 */
public class FileUtils {

    /** The folder of saved album covers, made if missing. */
    public static String getAlbumDir() {
        return mkdirs(Constants.ALBUM_DIR);
    }

    /** The file name of an album's saved cover. */
    public static String getAlbumFileName(String albumName) {
        return albumName + ".jpg";
    }

    /** The file name of a downloaded chapter. */
    public static String getMp3FileName(String chapterName) {
        return chapterName + ".mp3";
    }

    /** Makes the folder if missing and gives its path back. */
    public static String mkdirs(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }
}

package com.dradera.cier.utils;

import java.io.File;

/**
 * Files of the app on the shared storage.
 */
public class TXFileUtils {

    /** Makes the folder (and those above it) unless it is there; answers whether it is there now. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}

// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file: its path, its compressed copy's path and its mime type (e.g. "image/jpeg"). */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}

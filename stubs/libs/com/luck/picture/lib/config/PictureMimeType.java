// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The media kind to open the picker with: pictures. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** 1 for a picture, 2 for a video, 3 for audio, from a mime type such as "video/mp4". */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }
}

/*
 * Holds the app's storage paths and its shared global state. Every directory sits under a CIER
 * folder of external storage, and that root is resolved once, when the class loads. The non-final
 * statics are mutable settings that other classes read and write with no locking;
 * BookCaseHistoryFragment, for one, sets isPlayLocalAudio.
 */
package com.dradera.cier.constant;

import android.os.Environment;

public class Constants {

    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/CIER/";
    public static final String ALBUM_DIR = APP_DIR + "album/";
    public static final String AUDIO_DIR = APP_DIR + "audio/";
    public static final String IMAGE_DIR = APP_DIR + "image/";
    public static final String CACHE_DIR = APP_DIR + "cache/";
    public static final String LOG_DIR = APP_DIR + "log/";
    public static final String APK_DIR = APP_DIR + "apk/";

    /** true in the anchors' build of the app, false in the listeners' build */
    public static final boolean isAnchorClient = false;
    /** version 3.1 opens the new player screen */
    public static final boolean isVer3_1 = true;

    /**
     * These start empty or false and are filled in at run time.
     */
    public static String AnchorId = "";
    public static String DEFAULT_LIVE_ROOM = "";
    public static String USER_AVATAR = "";
    public static String USER_NICKNAME = "";

    public static boolean isTypeAnchor = false;
    public static boolean isPlayLocalAudio = false;
    public static boolean isHavePlayHistory = false;
    public static boolean isToPlayerView = false;
}

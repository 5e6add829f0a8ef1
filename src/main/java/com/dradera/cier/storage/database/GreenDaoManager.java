/*
 * Opens the app's SQLite database cier.db and reads and writes its album, chapter and
 * album-with-downloads tables through plain ContentValues and cursors. The same helper creates all
 * four tables on first open, including the DOWNLOAD_INFO table that DownloadManager reads and
 * writes through getDatabase. getInstance hands out one manager per application context, and each
 * insert replaces any row that has the same key.
 */
package com.dradera.cier.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradera.cier.CIERApplication;
import com.dradera.cier.storage.database.bean.AlbumBean;
import com.dradera.cier.storage.database.bean.ChapterBean;
import com.dradera.cier.storage.database.bean.DownLoadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: albums, their chapters, the albums with downloads, and the downloads
 * themselves (the table of service.xutilsdownload.DownloadManager).
 */
public class GreenDaoManager {

    /**
     * onCreate runs only when cier.db does not yet exist, and onUpgrade does nothing. A change to
     * the tables below therefore reaches only databases created after it.
     */
    private static final String DB_NAME = "cier.db";
    private static final int DB_VERSION = 1;

    private static GreenDaoManager instance;

    private final Context context;
    private final SQLiteOpenHelper helper;

    private GreenDaoManager(Context context) {
        this.context = context;
        // The helper opens or creates the file only when getDatabase first asks for it.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE ALBUM_BEAN (_id INTEGER PRIMARY KEY, ALBUM_NAME TEXT, AUTHOR TEXT,"
                        + " ANCHOR TEXT, COVER_PATH TEXT, BOOK_STATUS TEXT, FIRST_TAG_NAME TEXT,"
                        + " SECOND_TAG_NAME TEXT, TYPE INTEGER)");
                db.execSQL("CREATE TABLE CHAPTER_BEAN (_id INTEGER PRIMARY KEY, ALBUM_ID INTEGER, CHAPTER_NAME TEXT,"
                        + " AUDIO_PATH TEXT, CHAPTER_INDEX INTEGER, DURATIONTIME INTEGER, FILESIZE TEXT)");
                // ALBUM_ID is the key here, so each album has at most one row.
                db.execSQL("CREATE TABLE DOWN_LOAD_BEAN (ALBUM_ID INTEGER PRIMARY KEY, ALBUM_NAME TEXT, ALBUM_COVER TEXT)");
                // AUTOINCREMENT keeps ids rising and never reuses one, which gives
                // DownloadManager's ORDER BY _id the order of insertion.
                db.execSQL("CREATE TABLE DOWNLOAD_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, ALBUM_ID INTEGER,"
                        + " ALBUM_NAME TEXT, ALBUM_COVER TEXT, CHAPTER TEXT, DOWNLOAD_URL TEXT, FILE_SAVE_PATH TEXT,"
                        + " STATE TEXT, PROGRESS INTEGER, FILE_LENGTH INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The manager of the running application (a new one when the application is a new one). */
    public static synchronized GreenDaoManager getInstance() {
        Context context = CIERApplication.getContext();
        // A manager is rebuilt whenever CIERApplication.getContext returns a different object from
        // the one this instance was made with.
        if (instance == null || instance.context != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper keeps the opened database, so repeated calls return the same open
        // connection.
        return helper.getWritableDatabase();
    }

    public void insertAlbumBeanData(AlbumBean albumBean) {
        ContentValues values = new ContentValues();
        // _id is an INTEGER PRIMARY KEY, so a null id lets SQLite choose a new row id.
        values.put("_id", albumBean.getId());
        values.put("ALBUM_NAME", albumBean.getAlbumName());
        values.put("AUTHOR", albumBean.getAuthor());
        values.put("ANCHOR", albumBean.getAnchor());
        values.put("COVER_PATH", albumBean.getCoverPath());
        values.put("BOOK_STATUS", albumBean.getBookStatus());
        values.put("FIRST_TAG_NAME", albumBean.getFirstTagName());
        values.put("SECOND_TAG_NAME", albumBean.getSecondTagName());
        values.put("TYPE", albumBean.getType());
        // CONFLICT_REPLACE: inserting album 7 twice leaves only the second row.
        getDatabase().insertWithOnConflict("ALBUM_BEAN", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertChapterBeanData(ChapterBean chapterBean) {
        ContentValues values = new ContentValues();
        values.put("_id", chapterBean.getId());
        values.put("ALBUM_ID", chapterBean.getAlbumId());
        values.put("CHAPTER_NAME", chapterBean.getChapterName());
        values.put("AUDIO_PATH", chapterBean.getAudioPath());
        values.put("CHAPTER_INDEX", chapterBean.getChapterIndex());
        values.put("DURATIONTIME", chapterBean.getDurationtime());
        values.put("FILESIZE", chapterBean.getFilesize());
        // Same as for albums: a chapter with an existing _id overwrites the stored one.
        getDatabase().insertWithOnConflict("CHAPTER_BEAN", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<AlbumBean> queryAllAlbumBean() {
        List<AlbumBean> list = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT _id, ALBUM_NAME, AUTHOR, ANCHOR, COVER_PATH, BOOK_STATUS,"
                + " FIRST_TAG_NAME, SECOND_TAG_NAME, TYPE FROM ALBUM_BEAN", null);
        try {
            while (cursor.moveToNext()) {
                // Columns are read in the order of the SELECT above, which matches the order of
                // the AlbumBean constructor's parameters.
                list.add(new AlbumBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getInt(8)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void insertDownLoadBean(DownLoadBean downLoadBean) {
        ContentValues values = new ContentValues();
        values.put("ALBUM_ID", downLoadBean.getAlbumId());
        values.put("ALBUM_NAME", downLoadBean.getAlbumName());
        values.put("ALBUM_COVER", downLoadBean.getAlbumCover());
        getDatabase().insertWithOnConflict("DOWN_LOAD_BEAN", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteDownLoadBeanByAlbumId(int albumId) {
        // An album with no row deletes nothing and raises no error.
        getDatabase().delete("DOWN_LOAD_BEAN", "ALBUM_ID = ?", new String[]{String.valueOf(albumId)});
    }
}

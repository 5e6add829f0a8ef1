/*
 * Runs chapter downloads on a pool of three threads and mirrors each one in the DOWNLOAD_INFO
 * table. The constructor loads every stored row into downloadInfoList and restarts each unfinished
 * one. addNewDownload inserts a row and queues a new download. start runs download on a worker,
 * then stores SUCCESS or FAILURE through changed and posts the callback to the main thread.
 * changed writes every state after WAITING to the database and to EventBus, and does nothing once
 * deleteHaveDownload has marked the download CANCELLED.
 */
package com.dradera.cier.service.xutilsdownload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dradera.cier.bean.LoadChapterBean;
import com.dradera.cier.event.LoadSuccEvent;
import com.dradera.cier.httpRequest.HttpCallback;
import com.dradera.cier.storage.database.GreenDaoManager;
import com.dradera.cier.utils.MyLogger;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads chapters over HTTP off the main thread into the given files and keeps a record of each
 * download in the app's database. A change of state is posted as a LoadSuccEvent (loadOver true
 * when a download has finished).
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final int TIMEOUT = 15000;

    /**
     * The list that getDownloadInfoList hands out as is, so callers see every add and remove made
     * here.
     */
    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();
    /**
     * At most three downloads copy at once; further tasks wait in the executor's queue in the
     * order start was called.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Used so that the HttpCallback methods run on the main thread rather than on the worker.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /** Loads the stored downloads and goes on with those left unfinished. */
    public DownloadManager() {
        // Ordering by the AUTOINCREMENT _id restores the downloads in the order they were added.
        Cursor cursor = GreenDaoManager.getInstance().getDatabase().rawQuery("SELECT _id, ALBUM_ID, ALBUM_NAME,"
                + " ALBUM_COVER, CHAPTER, DOWNLOAD_URL, FILE_SAVE_PATH, STATE, PROGRESS, FILE_LENGTH FROM DOWNLOAD_INFO"
                + " ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(cursor.getLong(0));
                info.setAlbumId(cursor.getInt(1));
                info.setAlbumName(cursor.getString(2));
                info.setAlbumCover(cursor.getString(3));
                info.setChapterBean(gson.fromJson(cursor.getString(4), LoadChapterBean.class));
                info.setDownloadUrl(cursor.getString(5));
                info.setFileSavePath(cursor.getString(6));
                // STATE holds the enum names written by addNewDownload and changed, which valueOf
                // maps back.
                info.setState(HttpHandler.State.valueOf(cursor.getString(7)));
                info.setProgress(cursor.getLong(8));
                info.setFileLength(cursor.getLong(9));
                downloadInfoList.add(info);
            }
        } finally {
            cursor.close();
        }
        // Rows left in WAITING, STARTED or LOADING when the process stopped, and rows in FAILURE,
        // are restarted with no callback. Each one resumes from the bytes its file already holds.
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() != HttpHandler.State.SUCCESS) {
                start(info, null);
            }
        }
    }

    public List<DownloadInfo> getDownloadInfoList() {
        return downloadInfoList;
    }

    /**
     * Queues the chapter's audio (chapterBean.getAudioPath()) for download into target. A chapter
     * already queued for the same file is not queued twice (a failed one is tried again). autoResume: a partial file is continued
     * where it stopped; autoRename is not used, the caller names the file. The callback, if any,
     * hears on the main thread how it ended.
     */
    public void addNewDownload(int albumId, String albumName, String albumCover, LoadChapterBean chapterBean,
                               String target, boolean autoResume, boolean autoRename,
                               HttpCallback<File> callback) throws DbException {
        // Downloads are matched by target path only, so the same URL saved to two paths makes two
        // downloads. A FAILURE entry is restarted with the new callback. In any other state the
        // method returns and that callback is never called.
        for (DownloadInfo info : downloadInfoList) {
            if (info.getFileSavePath().equals(target)) {
                if (info.getState() == HttpHandler.State.FAILURE) {
                    start(info, callback);
                }
                return;
            }
        }
        DownloadInfo info = new DownloadInfo();
        info.setAlbumId(albumId);
        info.setAlbumName(albumName);
        info.setAlbumCover(albumCover);
        info.setChapterBean(chapterBean);
        info.setDownloadUrl(chapterBean.getAudioPath());
        info.setFileSavePath(target);
        info.setState(HttpHandler.State.WAITING);
        // With autoResume false the old file is removed, so download finds 0 bytes and sends no
        // Range header. autoRename is never read.
        if (!autoResume) {
            new File(target).delete();
        }
        ContentValues values = new ContentValues();
        values.put("ALBUM_ID", albumId);
        values.put("ALBUM_NAME", albumName);
        values.put("ALBUM_COVER", albumCover);
        values.put("CHAPTER", gson.toJson(chapterBean));
        values.put("DOWNLOAD_URL", info.getDownloadUrl());
        values.put("FILE_SAVE_PATH", target);
        values.put("STATE", info.getState().name());
        values.put("PROGRESS", 0);
        values.put("FILE_LENGTH", 0);
        // insert returns -1 on failure; the exception is then thrown before the info joins the
        // list or starts.
        long id = GreenDaoManager.getInstance().getDatabase().insert("DOWNLOAD_INFO", null, values);
        if (id == -1) {
            throw new DbException("could not store the download of " + target);
        }
        info.setId(id);
        downloadInfoList.add(info);
        start(info, callback);
    }

    /** Forgets a download (its file is the caller's). */
    public void deleteHaveDownload(DownloadInfo downloadInfo) throws DbException {
        // CANCELLED is set before the row is deleted. A queued task then returns at once, and a
        // running copy throws at its next buffer. changed stops writing for this download, so the
        // deleted row is not updated again. The file on disk is left where it is.
        downloadInfo.setState(HttpHandler.State.CANCELLED);
        downloadInfoList.remove(downloadInfo);
        GreenDaoManager.getInstance().getDatabase().delete("DOWNLOAD_INFO", "_id = ?",
                new String[]{String.valueOf(downloadInfo.getId())});
    }

    private void start(final DownloadInfo info, final HttpCallback<File> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Covers a download deleted while its task still waited in the executor's queue.
                if (info.getState() == HttpHandler.State.CANCELLED) {
                    return;
                }
                final File file = new File(info.getFileSavePath());
                try {
                    download(info, file);
                    changed(info, HttpHandler.State.SUCCESS);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(file);
                                callback.onFinish();
                            }
                        });
                    }
                } catch (final IOException e) {
                    MyLogger.i(TAG, "download of " + info.getDownloadUrl() + " failed: " + e);
                    // A cancel surfaces here as the IOException thrown by the copy loop; returning
                    // skips both the FAILURE write and the callback, so a cancelled download's
                    // callback never hears anything.
                    if (info.getState() == HttpHandler.State.CANCELLED) {
                        return;
                    }
                    changed(info, HttpHandler.State.FAILURE);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(e);
                                callback.onFinish();
                            }
                        });
                    }
                }
            }
        });
    }

    /** Copies the audio into file, going on from what a partial file already holds. */
    private void download(DownloadInfo info, File file) throws IOException {
        // STARTED is stored with the progress and length of the last run, since they are only
        // updated once the response arrives.
        changed(info, HttpHandler.State.STARTED);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // The bytes already on disk decide whether to ask for the rest of the file.
        long have = file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (have > 0) {
            // For example, with 4000 bytes saved this asks for "bytes=4000-".
            connection.setRequestProperty("Range", "bytes=" + have + "-");
        }
        int code = connection.getResponseCode();
        // 416 with a partial file is taken as "nothing left to send". Both progress and length
        // become the file size, and start then stores SUCCESS.
        if (code == 416 && have > 0) {
            // the partial file already holds everything
            connection.disconnect();
            info.setProgress(have);
            info.setFileLength(have);
            return;
        }
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + info.getDownloadUrl());
        }
        // Only a 206 answer continues the file. A 200 means the server ignored the Range, so the
        // file is opened without append, which empties it, and the count restarts at 0. With
        // have=4000: a 206 carrying 6000 bytes gives length 10000 and progress 4000, while a 200
        // carrying 10000 gives length 10000 and progress 0.
        boolean append = code == HttpURLConnection.HTTP_PARTIAL;
        long done = append ? have : 0;
        long length = connection.getContentLengthLong();
        info.setFileLength(length < 0 ? -1 : done + length);
        info.setProgress(done);
        // The LOADING write is the one that stores the starting progress and length in the
        // database.
        changed(info, HttpHandler.State.LOADING);
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file, append);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked once per 8 KB buffer, so a cancel stops the copy within one read.
                if (info.getState() == HttpHandler.State.CANCELLED) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, n);
                done += n;
                // Progress changes only in memory here; the database gets it at the next changed,
                // which is SUCCESS, or never if the copy fails.
                info.setProgress(done);
            }
        } finally {
            out.close();
            in.close();
            connection.disconnect();
        }
        // When the length was unknown (-1), it becomes the count of bytes actually written.
        if (info.getFileLength() < 0) {
            info.setFileLength(done);
        }
    }

    /** Stores the new state and tells the screens. */
    private void changed(DownloadInfo info, HttpHandler.State state) {
        // Once a download is CANCELLED, its state stays CANCELLED and no further event is posted
        // for it.
        if (info.getState() == HttpHandler.State.CANCELLED) {
            return;
        }
        info.setState(state);
        ContentValues values = new ContentValues();
        values.put("STATE", state.name());
        values.put("PROGRESS", info.getProgress());
        values.put("FILE_LENGTH", info.getFileLength());
        // The row is found by _id; an info whose row is gone updates nothing.
        GreenDaoManager.getInstance().getDatabase().update("DOWNLOAD_INFO", values, "_id = ?",
                new String[]{String.valueOf(info.getId())});
        // Posted on the worker thread. loadOver is true only for SUCCESS, so STARTED, LOADING and
        // FAILURE each post false.
        EventBus.getDefault().post(new LoadSuccEvent(state == HttpHandler.State.SUCCESS));
    }
}

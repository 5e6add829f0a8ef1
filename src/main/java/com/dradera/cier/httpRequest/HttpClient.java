/*
 * Downloads one URL to dir/fileName on a new thread for each call. It uses InterfaceManager.open
 * for URL quoting and timeouts, and InterfaceManager.copy to move the bytes. The outcome is posted
 * to the main looper, so the callback runs on the main thread as either onSuccess then onFinish,
 * or onFail then onFinish.
 */
package com.dradera.cier.httpRequest;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads a file off the main thread; the callback runs on the main thread.
 */
public class HttpClient {

    public static void downloadFile(final String url, final String dir, final String fileName, final HttpCallback<File> callback) {
        // Bound to the main looper, so the callback reaches the main thread whichever thread calls
        // downloadFile.
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, fileName);
                try {
                    HttpURLConnection connection = InterfaceManager.open(url);
                    try {
                        // A status of 400 or above becomes an IOException, so an error body is
                        // never written into the file and the failure path runs instead.
                        if (connection.getResponseCode() >= 400) {
                            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                        }
                        // Creates any missing parent directories. The result is ignored; if the
                        // directory still does not exist, FileOutputStream throws and the failure
                        // path runs.
                        file.getParentFile().mkdirs();
                        InputStream in = connection.getInputStream();
                        try {
                            // The nested finally blocks close the output, then the input, then
                            // disconnect, whether or not the copy succeeds.
                            OutputStream out = new FileOutputStream(file);
                            try {
                                InterfaceManager.copy(in, out);
                            } finally {
                                out.close();
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    final File result = file;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                            callback.onFinish();
                        }
                    });
                } catch (final IOException e) {
                    // Removes any partial file left by an interrupted copy before onFail is
                    // posted.
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e);
                            callback.onFinish();
                        }
                    });
                }
            }
        });
        thread.start();
    }
}

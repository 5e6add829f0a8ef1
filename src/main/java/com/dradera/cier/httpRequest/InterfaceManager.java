/*
 * Sends GET, URL-encoded POST and multipart POST requests, each as a task on one shared thread
 * pool. The whole reply body, including the error body for a status of 400 or above, is read as
 * UTF-8 and sent to the caller's Handler with the given what. An IOException is only logged, so on
 * failure the handler receives no message. The named save, create and submit methods all go
 * through executeMultipartRequest. open and copy are package-visible so that HttpClient can reuse
 * them.
 */
package com.dradera.cier.httpRequest;

import android.os.Handler;

import com.dradera.cier.utils.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the API off the main thread; the reply body comes back to the screen's handler as
 * Message.obj (a String) with the given what.
 */
public class InterfaceManager {

    private static final String TAG = "InterfaceManager";
    /**
     * In milliseconds; applied to both the connect and the read timeout of every connection.
     */
    private static final int TIMEOUT = 15000;
    /**
     * A cached pool starts a thread for each concurrent request and reuses idle threads, so
     * requests do not wait on one another.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void executeHttpGetRequest(final Handler handler, final String url, final int what) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url);
                    connection.setRequestMethod("GET");
                    // read() also disconnects the connection once the body is consumed.
                    reply(handler, what, read(connection));
                } catch (IOException e) {
                    MyLogger.i(TAG, "GET " + url + " failed: " + e);
                }
            }
        });
    }

    public static void executeHttpPostRequest(final Handler handler, final String url, final Map<String, Object> params, final int what) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Pairs follow the map's iteration order, and a null value is sent as the text
                    // "null". For example, {a=1, b="x y"} becomes "a=1&b=x+y", because URLEncoder
                    // turns a space into '+'.
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = open(url);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    // The body must be written and closed before read() asks for the response
                    // code, which completes the request.
                    out.close();
                    reply(handler, what, read(connection));
                } catch (IOException e) {
                    MyLogger.i(TAG, "POST " + url + " failed: " + e);
                }
            }
        });
    }

    /**
     * Sent as multipart with no extra file parts; any value that is the path of an existing file
     * is still uploaded as a file.
     */
    public static void saveUserInfo(Handler handler, String url, Map<String, Object> params, int what) {
        executeMultipartRequest(handler, url, params, null, what);
    }

    public static void saveUserAccount(Handler handler, String url, Map<String, String> params, int what) {
        executeMultipartRequest(handler, url, params, null, what);
    }

    public static void createGroup(Handler handler, String url, Map<String, String> params, int what) {
        executeMultipartRequest(handler, url, params, null, what);
    }

    public static void createTimeLine(Handler handler, String url, Map params, int what) {
        executeMultipartRequest(handler, url, params, null, what);
    }

    /** isPreview: the live is announced for later (app_create_live) rather than started now. */
    public static void createLive(Handler handler, String url, boolean isPreview, Map<String, Object> params, int what) {
        executeMultipartRequest(handler, url, params, null, what);
    }

    /**
     * Files can come from either map: from params when a value is an existing path, or from
     * fileParts under their own field names.
     */
    public static void submitCertPerson(Handler handler, String url, Map<String, String> params, Map<String, String> fileParts, int what) {
        executeMultipartRequest(handler, url, params, fileParts, what);
    }

    public static void submitCertOrg(Handler handler, String url, Map<String, String> params, Map<String, String> fileParts, int what) {
        executeMultipartRequest(handler, url, params, fileParts, what);
    }

    public static void submitCertStatus(Handler handler, String url, Map<String, String> params, int what) {
        executeMultipartRequest(handler, url, params, null, what);
    }

    public static void submitRoleselect(Handler handler, String url, Map<String, String> params, int what) {
        executeMultipartRequest(handler, url, params, null, what);
    }

    /**
     * multipart/form-data: the fields of params, where a value naming a local file is sent as that file,
     * and each path of fileParts as a file.
     */
    private static void executeMultipartRequest(final Handler handler, final String url, final Map<String, ?> params,
                                                final Map<String, String> fileParts, final int what) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A random UUID serves as the part separator, so it is very unlikely to appear
                // inside a field value or a file.
                String boundary = UUID.randomUUID().toString();
                try {
                    HttpURLConnection connection = open(url);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = connection.getOutputStream();
                    for (Map.Entry<String, ?> entry : params.entrySet()) {
                        String value = String.valueOf(entry.getValue());
                        File file = new File(value);
                        // A value that names an existing regular file is uploaded as that file,
                        // and anything else is sent as text. For example, avatar=/sdcard/a.jpg
                        // sends a.jpg when that file exists, while nick=Tom sends the text Tom.
                        if (!value.isEmpty() && file.isFile()) {
                            writeFilePart(out, boundary, entry.getKey(), file);
                        } else {
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                    + "\"\r\n\r\n" + value + "\r\n").getBytes("UTF-8"));
                        }
                    }
                    if (fileParts != null) {
                        for (Map.Entry<String, String> entry : fileParts.entrySet()) {
                            File file = new File(String.valueOf(entry.getValue()));
                            // A path that is not an existing file is skipped without an error, and
                            // no part is written for it.
                            if (file.isFile()) {
                                writeFilePart(out, boundary, entry.getKey(), file);
                            }
                        }
                    }
                    // The closing delimiter, the boundary with a trailing "--", marks the end of
                    // the multipart body.
                    out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    reply(handler, what, read(connection));
                } catch (IOException e) {
                    MyLogger.i(TAG, "POST " + url + " failed: " + e);
                }
            }
        });
    }

    private static void writeFilePart(OutputStream out, String boundary, String name, File file) throws IOException {
        // The part's filename is the file's own name and its content type is always
        // application/octet-stream, whatever the file holds.
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        // The CRLF ends the file bytes so the next boundary starts on its own line.
        out.write("\r\n".getBytes("UTF-8"));
    }

    static HttpURLConnection open(String url) throws IOException {
        // path segments are built by concatenation: quote spaces and non-ASCII text as Android's client does,
        // and send what is already quoted (%XX) as it is
        URL raw = new URL(url);
        String ascii;
        try {
            // The multi-argument URI constructor quotes illegal characters, and toASCIIString
            // turns non-ASCII text into UTF-8 %XX. The constructor also quotes a literal '%' as
            // %25, so an already quoted "a%20b" first becomes "a%2520b"; the replaceAll then turns
            // "%25" followed by two hex digits back into "%", giving "a%20b". Any #fragment is
            // dropped.
            ascii = new URI(raw.getProtocol(), raw.getAuthority(), raw.getPath(), raw.getQuery(), null).toASCIIString()
                    .replaceAll("%25([0-9A-Fa-f]{2})", "%$1");
        } catch (URISyntaxException e) {
            // Wrapped so callers only have to handle IOException.
            throw new IOException(e);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ascii).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // For a status of 400 or above the error stream is read instead, which can be null; in
        // that case the body is empty.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            copy(in, bytes);
            in.close();
        }
        connection.disconnect();
        // The body is always decoded as UTF-8, whatever charset the response declares.
        return bytes.toString("UTF-8");
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until end of stream. Neither stream is closed here; the callers
        // close them.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void reply(Handler handler, int what, String body) {
        // The message is queued to the Handler's own thread, with the body as obj.
        handler.obtainMessage(what, body).sendToTarget();
    }
}

// Part of the stand-in for the app's API server, which can't be had: the one address that the JVM's
// proxy setting points the app at. Plain requests go through to the ApiServer as they are; a CONNECT
// (an https:// URL) is answered, its TLS is ended here with the key in server.p12, and the requests
// inside go through to the ApiServer in the same way. Every host thus reaches this machine.
package com.dradera.cier.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class ProxyFront {

    private static final char[] PASSWORD = "changeit".toCharArray();

    private final ServerSocket serverSocket;
    private final int target;
    private final SSLContext ssl;

    private ProxyFront(int target) throws Exception {
        this.target = target;
        ssl = context(true);
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "proxy-front");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the front for the ApiServer listening on targetPort of this machine. */
    public static ProxyFront start(int targetPort) throws Exception {
        return new ProxyFront(targetPort);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /**
     * The setting that points this JVM (the app) at this machine: the http and https proxy, and trust in
     * the key the front ends TLS with, for the app's *.example hosts.
     */
    public void pointJvmHere() throws Exception {
        String port = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        // a fresh connection for each request: none is left half-used between tests
        System.setProperty("http.keepAlive", "false");
        HttpsURLConnection.setDefaultSSLSocketFactory(context(false).getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.endsWith(".example"));
    }

    private static SSLContext context(boolean server) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = ProxyFront.class.getResourceAsStream("server.p12")) {
            store.load(in, PASSWORD);
        }
        SSLContext context = SSLContext.getInstance("TLS");
        if (server) {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD);
            context.init(keys.getKeyManagers(), null, null);
        } else {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            context.init(null, trust.getTrustManagers(), null);
        }
        return context;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket client = serverSocket.accept();
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handle(client);
                    }
                }, "proxy-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket client) {
        try {
            byte[] head = readHead(client.getInputStream());
            String text = new String(head, "ISO-8859-1");
            Socket upstream = new Socket("127.0.0.1", target);
            if (text.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
                client.getOutputStream().flush();
                SSLSocket tls = (SSLSocket) ssl.getSocketFactory()
                        .createSocket(client, null, client.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                client = tls;
            } else {
                upstream.getOutputStream().write(head);
            }
            pipe(upstream.getInputStream(), client.getOutputStream(), upstream, client);
            copy(client.getInputStream(), upstream.getOutputStream());
        } catch (IOException e) {
            // the app or the server closed the connection
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while (matched < 4 && (b = in.read()) != -1) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static void pipe(final InputStream in, final OutputStream out, final Socket a, final Socket b) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(in, out);
                } catch (IOException ignored) {
                    // closed
                }
                try {
                    a.close();
                    b.close();
                } catch (IOException ignored) {
                    // closed
                }
            }
        }, "proxy-pipe");
        thread.setDaemon(true);
        thread.start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }
}

package com.dradera.cier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.dradera.cier.bean.UseridTokenBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.server.ApiServer;
import com.dradera.cier.server.ProxyFront;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base of the tests: the replacement API server runs in this JVM and the app is pointed at it
 * through the proxy setting, as the start does. The JDK's own TLS serves the https:// hosts (Robolectric's
 * Conscrypt cannot run it here).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class ServerTest {

    private static ApiServer server;

    /** Each test class starts from the seeded data. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start();
            ProxyFront.start(server.port()).pointJvmHere();
        } else {
            server.reset();
        }
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Taps a view and runs what the tap posts (Butter Knife takes the next tap only after that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a toast shows and returns its text. */
    protected static String toast() throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Answers the image pick the screen started last as the phone's gallery does: each picture (a PNG) is in the
     * device's media store, and comes back as its content URI, several as clip items.
     */
    protected static void pick(Activity screen, byte[]... pictures) throws Exception {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", request.getAction() + " " + request.getType());
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        Intent answer = new Intent();
        for (byte[] picture : pictures) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.nanoTime() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = media.openOutputStream(uri)) {
                out.write(picture);
            }
            if (answer.getData() == null) {
                answer.setData(uri).setClipData(ClipData.newRawUri(null, uri));
            } else {
                answer.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** A picture's bytes: the PNG signature, then its text. */
    protected static byte[] picture(String text) {
        return ("\u0089PNG\r\n\u001a\n" + text).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** What the server answers at the URL, as the app's requests reach it. */
    protected static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    /** Logs a seeded user in, as LoginActivity leaves it. */
    protected static void login(String userId, String apptoken) {
        UseridTokenBean bean = new UseridTokenBean();
        bean.setUserid(userId);
        bean.setApptoken(apptoken);
        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication());
        cache.setDataBean(bean);
        cache.save();
    }

    /** The last verification code the server sent to an e-mail address or phone number. */
    protected static String mailedCode(String address) {
        return server.mailedCode(address);
    }

    /**
     * The app starts Fresco, whose SoLoader looks for the app's native library folder: Robolectric's app has none,
     * and Fresco's Java pipeline needs no native code to start, so SoLoader is told it runs in a test.
     */
    @BeforeClass
    public static void soLoaderInTestMode() {
        SoLoader.setInTestMode();
    }

    /**
     * The device plays whatever audio the app hands its players (a minute of it), as a phone would; a test that needs
     * other lengths for its sources gives them with ShadowMediaPlayer.addMediaInfo.
     */
    @Before
    public void playsAnyAudio() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Each test starts the app afresh, as a new process would: screens an earlier test left open hear no more events
     * (the home screen, for one, would keep turning its player cover, and its animation moves the test clock on).
     */
    @Before
    public void freshEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A test's requests are answered within it: a reply arriving later would reach the next test's screens. */
    @After
    public void repliesArrived() throws Exception {
        Field executor = InterfaceManager.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
        waitFor(() -> requests.getActiveCount() == 0);
        Thread.sleep(50); // a request just handed to an idle thread is not counted as active at once
        waitFor(() -> requests.getActiveCount() == 0);
    }
}

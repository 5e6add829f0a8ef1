/*
 * Launches one activity of the app as the system would, using the server setup inherited from
 * ServerTest. It then lets the main looper run for about two seconds so replies and posted work
 * can land. Finally it prints, depth-first, each visible TextView's text (or bracketed hint) in
 * the activity's window and in every dialog still showing. A link takes precedence over an
 * activity name, and with neither the manifest's launch intent is used.
 */
package com.dradera.cier;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the replacement server runs, the app is pointed at it, and the launcher activity of
 * the manifest (or the declared activity named by -Dactivity=SimpleName, or the one the manifest gives the link
 * -Dlink=uri) starts as Android starts it.
 * The texts on screen are printed.
 */
public class AppStart extends ServerTest {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("activity");
        String link = System.getProperty("link");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent;
        if (link != null && !link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // resolveActivity picks the default-category handler of the link, and setClassName
            // pins the intent to it so its class can be loaded below.
            intent.setClassName(pkg, pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        } else if (name == null || name.isEmpty()) {
            intent = pm.getLaunchIntentForPackage(pkg);
        } else {
            // The name is taken relative to the package's activity subpackage:
            // -Dactivity=AboutActivity gives pkg + ".activity.AboutActivity".
            intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".activity." + name));
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            // The always-true condition makes waitFor idle the main looper once and return, so
            // each pass runs what has been posted; the sleep gives request threads time to reply.
            waitFor(() -> true);
            Thread.sleep(50);
        }
        System.out.println("== " + type.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs shown earlier and since dismissed are skipped.
            if (dialog.isShowing()) {
                System.out.println("== dialog ==");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A hint is printed only when the text is empty, in brackets to tell it apart.
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

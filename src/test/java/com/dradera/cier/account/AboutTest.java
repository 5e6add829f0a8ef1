/*
 * Checks that the about screen shows its version label and that tapping the use-protocol entry
 * starts a screen which, built from that intent, shows the protocol title and text beginning with
 * it.
 */
package com.dradera.cier.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AboutActivity;
import com.dradera.cier.activity.ProtocolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutTest extends ServerTest {

    @Test
    public void aboutOpensTheUseProtocolWhichShowsItsAsset() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version_number)).getText().toString());
        about.findViewById(R.id.tv_use_protocol).performClick();
        // Runs what the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(about).getNextStartedActivity();

        // Built from the captured intent, so whatever extras the about screen put in reach the
        // protocol screen.
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        assertEquals("用户服务协议", ((TextView) protocol.findViewById(R.id.titleBarText)).getText().toString());
        // Only the beginning of the text is compared, not the whole body.
        assertTrue(((TextView) protocol.findViewById(R.id.tv_protocol)).getText().toString().startsWith("用户服务协议"));
    }
}

package com.dradera.cier.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.CancelAccountActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.NewSettingActivity;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingsTest extends ServerTest {

    /** A screen that listens for LoginEvent. */
    public static class Listener {
        /**
         * Statuses in arrival order; a list holding one false means exactly one logged-out event
         * was posted after registration.
         */
        final List<Boolean> logins = new ArrayList<>();

        @Subscribe
        public void onEvent(LoginEvent event) {
            logins.add(event.isLoginStatus());
        }
    }

    private final Listener listener = new Listener();

    @After
    public void stopListening() {
        // Runs after every test, including checkForANewVersion, which never registers. The default
        // bus is a static singleton that lives across tests, so a listener left on it would hear
        // later tests' events.
        EventBus.getDefault().unregister(listener);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper so the click's queued work is done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void installedVersion(int versionCode) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // Edits the PackageInfo held by the shadow package manager, so later package lookups by
        // the app report this versionCode.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).versionCode = versionCode;
    }

    @Test
    public void logOutClearsTheLoginAndTellsTheScreens() throws Exception {
        login("10001", "tok-10001");
        // Registered after login(), so only events caused by the log-out tap below are collected.
        EventBus.getDefault().register(listener);
        NewSettingActivity setting = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        click(setting, R.id.ll_logOut);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UIUtils.isLogin(setting));
        assertEquals(Collections.singletonList(false), listener.logins);

        // A second settings screen, opened after the log-out, must show the guest state: the
        // log-out row is hidden, and feedback sends the user to LoginActivity.
        NewSettingActivity guest = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        assertEquals(View.GONE, guest.findViewById(R.id.ll_logOut).getVisibility());
        click(guest, R.id.rl_feed_back);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteTheAccount() throws Exception {
        login("10007", "tok-10007");
        EventBus.getDefault().register(listener);
        NewSettingActivity setting = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        click(setting, R.id.rl_cancel_account);
        // The intent started by the settings screen is replayed into CancelAccountActivity, so the
        // new screen receives the same extras.
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        click(cancel, R.id.btn_next);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clicked directly without idling the looper; the waitFor below covers the deletion reply.
        confirm.findViewById(R.id.tv_confirm_cancel).performClick();
        waitFor(cancel::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(UIUtils.isLogin(cancel));
        assertEquals(Collections.singletonList(false), listener.logins);
        assertEquals("com.dradera.cier.activity.MainActivity", shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());

        // Logging in again with the deleted account's credentials must now end in the server's
        // user-not-found toast, which shows the deletion happened on the server and not only
        // locally.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameText)).setText("leaving@cier.example");
        ((EditText) login.findViewById(R.id.userPasswordText)).setText("leaving123");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        click(login, R.id.btnLogin);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkForANewVersion() throws Exception {
        // For code 0 the check must bring up the new-version dialog; for code 1 below it must
        // bring up the up-to-date toast.
        installedVersion(0);
        NewSettingActivity setting = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        click(setting, R.id.rl_update);
        // The dialog only follows a network reply, so it is polled for rather than read straight
        // away.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(update).getTitle().toString());
        update.dismiss();

        // The same settings screen is reused, so only the reported version changes between the two
        // checks.
        installedVersion(1);
        click(setting, R.id.rl_update);
        waitFor(() -> "当前最新版".equals(ShadowToast.getTextOfLatestToast()));
    }
}

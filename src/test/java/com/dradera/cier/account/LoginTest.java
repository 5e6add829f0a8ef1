/*
 * Drives the login screen, the feedback screen and the business-cooperation screen under
 * Robolectric against the test server. Each test checks what an action leaves behind: the cached
 * user id and token, the IM login user, the toast, and whether the screen finished. loginWith
 * fills both fields, ticks the checkbox and presses login. press idles the main looper after every
 * click, so work posted to it is done before an assertion runs.
 */
package com.dradera.cier.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.BusinessCooperationActivity;
import com.dradera.cier.activity.FeedBackActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.bean.UseridTokenBean;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends ServerTest {

    /**
     * Builds a new LoginActivity through setup() each time, so every call starts from an empty
     * form. The activity is returned without waiting, so each test decides for itself whether to
     * wait for the reply.
     */
    private static LoginActivity loginWith(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameText)).setText(user);
        ((EditText) login.findViewById(R.id.userPasswordText)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        press(login, R.id.btnLogin);
        return login;
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs only what is queued on the main looper; work on other threads is not waited
        // for, which is why the tests use waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the bean from the application's UseridTokenCache; the wrong-password test expects null
     * here when no login has been kept.
     */
    private static UseridTokenBean stored() {
        return UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication()).getDataBean();
    }

    @Test
    public void aSeededAccountLogsInAndItsIdAndTokenAreKept() throws Exception {
        LoginActivity login = loginWith("reader@cier.example", "reader123");
        // Waiting until the screen finishes orders the token checks after the login reply has been
        // handled.
        waitFor(login::isFinishing);
        assertEquals("10001", stored().getUserid());
        assertEquals("tok-10001", stored().getApptoken());
        // The IM login user is polled rather than asserted, because it may be set after the screen
        // has closed.
        waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = loginWith("reader@cier.example", "nope");
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        // A refused login must leave nothing cached.
        assertNull(stored());
    }

    @Test
    public void anEmptyPasswordIsCaughtBeforeAnyRequest() throws Exception {
        // Only the toast is checked, since the empty password is rejected on the screen before any
        // request is made.
        loginWith("reader@cier.example", "");
        assertEquals("请输入密码", toast());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        // Logs in with a seeded id and token directly, without going through the login screen.
        login("10001", "tok-10001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etKey)).setText("希望增加更多评书");
        press(feedback, R.id.tv_feedback);
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void businessCooperationListsTheContacts() {
        BusinessCooperationActivity business = Robolectric.buildActivity(BusinessCooperationActivity.class).setup().get();
        RecyclerView list = business.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("商务合作", ((TextView) business.findViewById(R.id.titleBarText)).getText().toString());
    }
}

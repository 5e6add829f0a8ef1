/*
 * End-to-end account flows against the in-JVM server from ServerTest: registering from the home
 * screen, then logging in and editing the profile; camera and gallery avatars; a password reset;
 * binding a phone; and the payout account. Robolectric does not open started screens itself, so
 * each screen is built by hand from the intent the previous one started. Each action is a click
 * followed by idling the main looper. Server outcomes are awaited through toasts, finishing
 * screens or field text. Verification codes are read back from the server with mailedCode, and
 * avatars are checked by fetching what the server serves.
 */
package com.dradera.cier.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AccountSettingsActivity;
import com.dradera.cier.activity.AuthCodeActivity;
import com.dradera.cier.activity.ForgotPasswordActivity;
import com.dradera.cier.activity.HomeActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.MailRegistActivity;
import com.dradera.cier.activity.PhoneBindUserActivity;
import com.dradera.cier.activity.SettingActivity;
import com.dradera.cier.activity.UserSettingActivity;
import com.dradera.cier.fragment.MyFragment;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

public class AccountTest extends ServerTest {

    /**
     * Overload by view id; idling runs whatever the click posted before the test continues.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls only the latest toast, and the match must be exact.
     */
    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the user id from the cache that login() and a successful LoginActivity write.
     */
    private static String loggedUser() {
        return UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication()).getDataBean().getUserid();
    }

    /** LoginActivity takes back the address and password and logs in with them. */
    private static void logInWithReturned(LoginActivity login, Intent request, Activity returning) throws Exception {
        // Hands back the returning screen's result intent as a RESULT_OK result for the original
        // request; the checkbox is ticked before login is tapped, and the wait ends when
        // LoginActivity finishes.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(returning).getResultIntent());
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
    }

    /** The screen the activity started last (the home screen also starts its permission requests). */
    private static Intent lastStarted(Activity from) {
        // Drains every started intent; implicit ones without a component are passed over, so the
        // last explicit screen is kept, or null if there was none.
        Intent last = null;
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            last = next.getComponent() != null ? next : last;
        }
        return last;
    }

    /** The logged-in user's avatar as the server serves it. */
    private static byte[] servedAvatar() throws Exception {
        // Asks the server for the user's info with the cached id and token, reads results.avatar
        // from the JSON, then fetches that address.
        String info = new String(fetch("http://app.example/api/fmapp_user?user_id=" + loggedUser() + "&apptoken="
                + UseridTokenCache.getUseridTokenCache(RuntimeEnvironment.getApplication()).getDataBean().getApptoken()), "UTF-8");
        return fetch(new JsonParser().parse(info).getAsJsonObject().getAsJsonObject("results").get("avatar").getAsString());
    }

    /**
     * Depth-first search that can return the root itself, giving the first match in child order,
     * or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewAccountFromHomeRegistersThenSavesItsProfileWithAnAvatarFromTheGallery() throws Exception {
        // The protocol agreement flag is stored before HomeActivity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("appProtocol", Context.MODE_PRIVATE)
                .edit().putBoolean("agreeProtocol", true).apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View me = null;
        // Keeps the view of the MyFragment among the attached fragments; me stays null if there is
        // none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            me = f instanceof MyFragment ? f.getView() : me;
        }
        click(me.findViewById(R.id.tv_setting));
        // While logged out, the settings tap started LoginActivity, which is built from that
        // intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, lastStarted(home)).setup().get();
        click(login, R.id.tv_mailRegist);
        // Registration is started for a result, and the request is kept to hand the result back
        // later.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        MailRegistActivity regist = Robolectric.buildActivity(MailRegistActivity.class, request).setup().get();
        String mail = "newcomer@cier.example";
        type(regist, R.id.userNickNameText, "新来的");
        type(regist, R.id.emailAddressText, mail);
        click(regist, R.id.btnVerificateCode);
        waitToast("验证码已发送到" + mail);
        // A wrong code is tried first and must be refused before the real one, read from the
        // server, is entered.
        type(regist, R.id.emailCodeText, "000000");
        type(regist, R.id.passwordText, "welcome1");
        type(regist, R.id.confirmPasswordText, "welcome1");
        click(regist, R.id.btnRegist);
        waitToast("验证码错误");

        type(regist, R.id.emailCodeText, mailedCode(mail));
        click(regist, R.id.btnRegist);
        // The screen finishes only on success, and the toast is checked after that.
        waitFor(regist::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // Logging in fills the login fields from the registration result, as the next two
        // assertions check.
        logInWithReturned(login, request, regist);
        assertEquals(mail, text(login, R.id.userNameText));
        assertEquals("welcome1", text(login, R.id.userPasswordText));

        TextView nickname = me.findViewById(R.id.tv_nickname);
        // The nickname shows in MyFragment only once the profile reply has arrived, hence the
        // wait.
        waitFor(() -> nickname.getText().toString().equals("新来的"));
        click(me.findViewById(R.id.tv_setting));
        UserSettingActivity user = Robolectric.buildActivity(UserSettingActivity.class, lastStarted(home)).setup().get();
        click(user, R.id.rl_edit_profile);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, lastStarted(user)).setup().get();
        waitFor(() -> text(setting, R.id.editText_nickname).equals("新来的"));
        type(setting, R.id.editText_nickname, "改过的名字");
        click(setting, R.id.tv_right);
        // Saving without an avatar is refused at once, with no server round trip to wait for.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.image_avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Item 1 of the sheet's list leads to the gallery request that pick() asserts and answers;
        // item 0 leads to the camera, as the next test shows.
        find(sheet.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        pick(setting, picture("新头像"));
        click(setting, R.id.tv_right);
        waitFor(setting::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The bytes the server serves must equal the picked picture, so the upload is unchanged
        // end to end.
        assertArrayEquals(picture("新头像"), servedAvatar());
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheAvatar() throws Exception {
        // A seeded user is written to the cache, so the settings screen can be opened directly.
        login("10005", "tok-10005");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the profile load before the avatar is changed.
        waitFor(() -> text(setting, R.id.editText_nickname).equals("设置控"));
        click(setting, R.id.image_avatar);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // the camera app writes its photo where the request says
        Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
        // Item 0 of the sheet led to a capture request rather than a gallery pick.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // Writes the photo to the EXTRA_OUTPUT URI as a camera app would; the result carries no
        // data because the photo is already there.
        try (OutputStream out = setting.getContentResolver().openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture("照片"));
        }
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, null);
        type(setting, R.id.editText_nickname, "拍照的人");
        click(setting, R.id.tv_right);
        waitFor(setting::isFinishing);
        assertArrayEquals(picture("照片"), servedAvatar());
    }

    @Test
    public void resetTheForgottenPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgotPassword);
        // The reset screen is started for a result, and the same request is reused to log in
        // later.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, request).setup().get();
        String mail = "forgetful@cier.example";
        type(forgot, R.id.emailAddressText, mail);
        click(forgot, R.id.btnVerificateCode);
        waitToast("验证码已发送到" + mail);
        type(forgot, R.id.emailCodeText, mailedCode(mail));
        type(forgot, R.id.passwordText, "remember9");
        type(forgot, R.id.confirmPasswordText, "remember9");
        click(forgot, R.id.btnChangePassword);
        waitFor(forgot::isFinishing);

        type(login, R.id.userNameText, mail);
        // A password other than the one just set must be refused by the server.
        type(login, R.id.userPasswordText, "forgot123");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        click(login, R.id.btnLogin);
        waitToast("密码错误");

        // The reset screen's result carries the address and new password; login succeeds and the
        // cache then holds the expected seeded user.
        logInWithReturned(login, request, forgot);
        assertEquals("10006", loggedUser());
    }

    @Test
    public void bindAPhoneWithTheTextedCode() throws Exception {
        login("10005", "tok-10005");
        ActivityController<UserSettingActivity> user = Robolectric.buildActivity(UserSettingActivity.class).setup();
        // The seeded user starts unbound, and the label appears after the status reply.
        waitFor(() -> text(user.get(), R.id.tv_phone_bind).equals("未绑定"));
        click(user.get(), R.id.rl_bind_phone);
        PhoneBindUserActivity bind = Robolectric.buildActivity(PhoneBindUserActivity.class,
                shadowOf(user.get()).getNextStartedActivity()).setup().get();
        click(bind, R.id.tv_next);
        // An empty phone number is refused synchronously.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = "13900000005";
        type(bind, R.id.editText_phone, phone);
        click(bind, R.id.tv_next);
        // The code screen starts only after the server has answered the send request.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        AuthCodeActivity auth = Robolectric.buildActivity(AuthCodeActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        type(auth, R.id.editText_code, "000000");
        click(auth, R.id.tv_confirm);
        waitToast("验证码错误");
        // The server keeps the code it texted, read back by the phone number.
        type(auth, R.id.editText_code, mailedCode(phone));
        click(auth, R.id.tv_confirm);
        waitFor(auth::isFinishing);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        // The screen is cycled through pause and resume, then the test waits for the bound label.
        user.pause().resume();
        waitFor(() -> text(user.get(), R.id.tv_phone_bind).equals("已绑定"));
    }

    @Test
    public void setUpThePayoutAccount() throws Exception {
        login("10005", "tok-10005");
        AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        click(account, R.id.tv_commit_account);
        // An empty form is refused, starting with the account-holder name.
        assertEquals("请输入收款人户名", ShadowToast.getTextOfLatestToast());
        type(account, R.id.edt_account_name, "设置控");
        type(account, R.id.edt_account, "6222000033334444");
        type(account, R.id.edt_bank_address, "示例银行北京分行");
        click(account, R.id.iv_bank_front);
        pick(account, picture("正面"));
        click(account, R.id.tv_commit_account);
        // A front picture alone is not enough; the reverse must be uploaded too.
        assertEquals("请上传银行卡反面照片", ShadowToast.getTextOfLatestToast());
        click(account, R.id.iv_bank_reverse);
        pick(account, picture("反面"));
        click(account, R.id.tv_commit_account);
        // With every field and both pictures given, the save reaches the server and the screen
        // finishes.
        waitFor(account::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}

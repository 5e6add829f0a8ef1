package com.dradera.cier.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AnchorCertificateActivity;
import com.dradera.cier.activity.AnchorCertificateEditActivity;
import com.dradera.cier.activity.OrganizateCertificateEditActivity;
import com.dradera.cier.utils.SelectPictureHelper;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The anchor-client jobs, each from its screen, against the seeded server. */
public class AnchorClientTest extends ServerTest {

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, opened the way Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The three ID pictures, as PictureSelector hands them back to the form's onActivityResult. */
    private static void pickIdPictures(Activity form) throws Exception {
        int[] slots = {R.id.iv_front, R.id.iv_reverse, R.id.iv_handheld};
        int[] codes = {SelectPictureHelper.REQUEST_CODE_ONE, SelectPictureHelper.REQUEST_CODE_TWO, SelectPictureHelper.REQUEST_CODE_THREE};
        for (int i = 0; i < 3; i++) {
            click(form.findViewById(slots[i]));
            File file = File.createTempFile("idpic", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            ArrayList<LocalMedia> media = new ArrayList<>();
            media.add(new LocalMedia(file.getPath(), file.getPath(), "image/png"));
            shadowOf(form).callOnActivityResult(codes[i], Activity.RESULT_OK,
                    new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
        }
    }

    /** Submits the form, waits for the success dialog and closes it, which ends the form. */
    private static void submit(Activity form) throws Exception {
        click(form.findViewById(R.id.tv_commit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭") != null);
        Dialog done = ShadowDialog.getLatestDialog();
        click(find(done.getWindow().getDecorView(), "关闭"));
        assertTrue(form.isFinishing());
    }

    private static View find(View v, String description) {
        if (description.contentEquals(String.valueOf(v.getContentDescription()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void applyAsAnchorThenTheStatusReadsReviewing() throws Exception {
        login("10001", "tok-10001");
        AnchorCertificateActivity status = Robolectric.buildActivity(AnchorCertificateActivity.class).setup().get();
        click(status.findViewById(R.id.tv_anchor_edit));
        AnchorCertificateEditActivity form = next(status, AnchorCertificateEditActivity.class);
        assertEquals("个人主播认证", text(form, R.id.titleBarText));

        type(form, R.id.editText_realname, "李听书");
        type(form, R.id.editText_idnumber, "11010119900307123X");
        type(form, R.id.editText_mobile, "13800138000");
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        pickIdPictures(form);
        submit(form);

        AnchorCertificateActivity again = Robolectric.buildActivity(AnchorCertificateActivity.class).setup().get();
        waitFor(() -> "审核中".equals(text(again, R.id.tv_anchor_edit)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_author_edit).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_organize_edit).getVisibility());
    }

    @Test
    public void applyAsOrganisation() throws Exception {
        login("10002", "tok-10002");
        AnchorCertificateActivity status = Robolectric.buildActivity(AnchorCertificateActivity.class).setup().get();
        click(status.findViewById(R.id.tv_organize_edit));
        OrganizateCertificateEditActivity form = next(status, OrganizateCertificateEditActivity.class);

        click(form.findViewById(R.id.tv_commit));
        assertEquals("请填写机构名称", ShadowToast.getTextOfLatestToast());

        type(form, R.id.editText_orgname, "小面包有声工作室");
        type(form, R.id.editText_orgaddress, "北京市海淀区");
        type(form, R.id.editText_mobile, "13900139000");
        type(form, R.id.editText_realname, "王面包");
        type(form, R.id.editText_idnumber, "110101198805061234");
        type(form, R.id.editText_orginfo, "专注儿童有声书");
        pickIdPictures(form);
        submit(form);

        AnchorCertificateActivity again = Robolectric.buildActivity(AnchorCertificateActivity.class).setup().get();
        waitFor(() -> "审核中".equals(text(again, R.id.tv_organize_edit)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_anchor_edit).getVisibility());
    }
}

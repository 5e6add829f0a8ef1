/*
 * Drives the anchor-client screens under Robolectric: the anchor and organisation certification
 * forms, the anchor hub fragment, and the book and group lists it opens. Checks cover toasts,
 * started intents and what the server reports afterwards. Screens are opened the way Android
 * would, by replaying the intent the previous screen started (next). Forms are filled through
 * their EditTexts, given three ID pictures from the gallery, and submitted until the success
 * dialog is closed. Some tests leave a screen before its replies arrive, then let the replies
 * through and check that no dialog shows and the fragment stays gone. The hub test ends by
 * destroying the home activity and shutting Fresco down, so nothing it started reaches later
 * tests.
 */
package com.dradera.cier.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AnchorAudioBookActivity;
import com.dradera.cier.activity.AnchorCertificateActivity;
import com.dradera.cier.activity.AnchorCertificateEditActivity;
import com.dradera.cier.activity.AnchorGroupActivity;
import com.dradera.cier.activity.AnchorRecommendBookActivity;
import com.dradera.cier.activity.HomeActivity;
import com.dradera.cier.activity.OrganizateCertificateEditActivity;
import com.dradera.cier.fragment.AnchorClientHomePageFragment;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The anchor-client jobs, each from its screen, against the seeded server. */
public class AnchorClientTest extends ServerTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, opened the way Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the next started intent, so successive calls take successive intents. The
        // target is asserted before building, so a wrong screen fails with both class names.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps each of the three ID picture slots and picks its picture from the gallery. */
    private static void pickIdPictures(Activity form) throws Exception {
        // Each slot gets its own picture, named after the slot's id, so the three picks differ.
        for (int slot : new int[]{R.id.iv_front, R.id.iv_reverse, R.id.iv_handheld}) {
            click(form.findViewById(slot));
            pick(form, picture("证件" + slot));
        }
    }

    /** Submits the form, waits for the success dialog and closes it, which ends the form. */
    private static void submit(Activity form) throws Exception {
        click(form.findViewById(R.id.tv_commit));
        // The close button is found by its content description. The dialog may only appear after
        // the server replies, so it is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭") != null);
        Dialog done = ShadowDialog.getLatestDialog();
        click(find(done.getWindow().getDecorView(), "关闭"));
        // Closing the success dialog must also finish the form.
        assertTrue(form.isFinishing());
    }

    /**
     * Depth-first search by content description, returning the first match in child order, or null
     * if none matches. String.valueOf turns a missing description into the text null, which is
     * what gets compared for such views.
     */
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
        // With the text fields filled but no pictures, the form stops at the first missing
        // picture, the front of the ID card.
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        pickIdPictures(form);
        submit(form);

        // A fresh status screen reads the state again. While the anchor application is being
        // reviewed, the other two apply buttons are hidden.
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

        // An empty form is stopped at its first field, the organisation name.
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
        // The organisation button shows the reviewing state, and the anchor button is hidden.
        waitFor(() -> "审核中".equals(text(again, R.id.tv_organize_edit)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_anchor_edit).getVisibility());
    }

    @Test
    public void anOrganisationFormLeftWhileItsCertificationIsSentShowsNoDialog() throws Exception {
        login("10005", "tok-10005");
        // Opened directly with user_type j, instead of from the status screen.
        OrganizateCertificateEditActivity form = Robolectric.buildActivity(OrganizateCertificateEditActivity.class,
                new Intent().putExtra("user_type", "j")).setup().get();
        for (int id : new int[]{R.id.editText_orgname, R.id.editText_orgaddress, R.id.editText_mobile,
                R.id.editText_realname, R.id.editText_idnumber, R.id.editText_orginfo}) {
            // Every field gets the same digit string; this test only follows what happens after
            // submitting.
            type(form, id, "110101198805061234");
        }
        pickIdPictures(form);
        click(form.findViewById(R.id.tv_commit));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the role is set, the certification on its way
        form.onBackPressed();
        // The certification reply is let through after the form has gone back.
        repliesArrived();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHubClosedBeforeItsRepliesLetsThemPassAndItsAvatarWaitsForTheAnchor() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnchorClientHomePageFragment hub = new AnchorClientHomePageFragment();
        // showNow commits the transaction at once, so getView() is ready on the next line.
        hub.showNow(host.getSupportFragmentManager(), "ACHPF");
        hub.onViewClicked(hub.getView().findViewById(R.id.iv_avatar)); // the avatar's tap, before the anchor's reply
        // With no anchor reply yet, the avatar tap starts no screen.
        assertNull(shadowOf(host).getNextStartedActivity());
        hub.dismiss(); // the anchor and banner replies still on their way
        repliesArrived();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment stays removed after the late replies are handled.
        assertFalse(hub.isAdded());
    }

    /** The row of a list at a position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Specs of 0 mean UNSPECIFIED. The 1080 by 1920 layout then binds the rows that fit, and
        // findViewByPosition gives null for any position outside it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String started(Activity from) {
        // Strips the activity package so callers can compare short class names.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName().replace("com.dradera.cier.activity.", "");
    }

    /** A list screen as the hub opens it; its rows once the reply has come. */
    private static RecyclerView bookList(Activity[] screen, Class<? extends Activity> type, String title) throws Exception {
        // The screen is written into the caller's one-slot array, so the caller can read its
        // started intents while getting the list back.
        screen[0] = Robolectric.buildActivity(type, new Intent()).setup().get();
        assertEquals(title, text(screen[0], R.id.titleBarText));
        RecyclerView list = screen[0].findViewById(R.id.recyclerView);
        // Polls for more than one item, since the list also carries a trailing extra row besides
        // the books.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    @Test
    public void anchorBooksAndRecommendedBooksOpenTheAlbumPage() throws Exception {
        Activity[] screen = new Activity[1];
        RecyclerView books = bookList(screen, AnchorAudioBookActivity.class, "有声书");
        // Three books plus the trailing row, which holds ll_to_square at position 3.
        assertEquals(3 + 1, books.getAdapter().getItemCount());
        click(row(books, 0));
        Intent album = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals("com.dradera.cier.activity.AlbumDetailActivity", album.getComponent().getClassName());
        assertEquals(104, album.getIntExtra("book_id", 0));
        click(row(books, 3).findViewById(R.id.ll_to_square));
        assertEquals("去广场看看", ShadowToast.getTextOfLatestToast());

        // Reuses the same slot, so screen[0] now refers to the recommended-books screen.
        RecyclerView recommended = bookList(screen, AnchorRecommendBookActivity.class, "推荐书单");
        assertEquals("评书三国", ((TextView) row(recommended, 0).findViewById(R.id.tv_book_name)).getText().toString());
        click(row(recommended, 0));
        assertEquals(103, shadowOf(screen[0]).getNextStartedActivity().getIntExtra("book_id", 0));
    }

    @Test
    public void theHubShowsTheAnchorAndEachButtonOpensItsScreen() throws Exception {
        login("10001", "tok-10001");
        // The controller is kept so the home screen can be paused, stopped and destroyed at the
        // end.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // as HomeActivity's avatar shows it (the avatar is there only in the anchor client: Constants.isAnchorClient)
        AnchorClientHomePageFragment hub = new AnchorClientHomePageFragment();
        // show() commits asynchronously; idling the looper adds the hub before its view is read.
        hub.show(home.getSupportFragmentManager(), "ACHPF");
        shadowOf(Looper.getMainLooper()).idle();
        View view = hub.getView();
        waitFor(() -> "阿木".equals(((TextView) view.findViewById(R.id.tv_anchor_name)).getText().toString())
                && "1".equals(((TextView) view.findViewById(R.id.tv_msg_count)).getText().toString()));

        // Drains every intent HomeActivity started while setting up, so each check below sees only
        // what the hub started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what HomeActivity itself started
        }

        // LinkedHashMap keeps the insertion order, so the buttons are tapped in a fixed sequence,
        // each followed by a check of the one screen it started.
        Map<Integer, String> buttons = new LinkedHashMap<>();
        buttons.put(R.id.iv_avatar, "AnchorHomePageActivity");
        buttons.put(R.id.iv_anchor_message, "UserMessageRemindActivity");
        buttons.put(R.id.iv_anchor_chat_room, "AnchorGroupActivity");
        buttons.put(R.id.iv_anchor_audio, "AnchorAudioBookActivity");
        buttons.put(R.id.iv_anchor_recommend, "AnchorRecommendBookActivity");
        for (Map.Entry<Integer, String> button : buttons.entrySet()) {
            click(view.findViewById(button.getKey()));
            assertEquals(button.getValue(), started(home));
        }
        // the chat room lists the hub anchor's groups
        click(view.findViewById(R.id.iv_anchor_chat_room));
        // Built from the intent the chat-room button just started, so it receives the hub's
        // extras.
        RecyclerView groups = Robolectric.buildActivity(AnchorGroupActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get().findViewById(R.id.recyclerView);
        // The row and its name view are missing until the group reply has been bound, so both are
        // null-checked inside the poll.
        waitFor(() -> row(groups, 0) != null && row(groups, 0).findViewById(R.id.tv_group_name) != null);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("阿木的听友群", ((TextView) row(groups, 0).findViewById(R.id.tv_group_name)).getText().toString());
        // the anchor is live: its room opens with the stream
        click(view.findViewById(R.id.iv_anchor_live_room));
        // The live room opens only after a reply, so the intent is peeked for before being taken.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dradera.cier.activity.WatchLivingActivity", live.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1/live/301", live.getStringExtra("pull_url"));
        click(view.findViewById(R.id.iv_anchor_shop));
        // The shop button starts an intent that carries the shop's web address as its data.
        assertEquals("https://shop.example/", shadowOf(home).getNextStartedActivity().getDataString());
        // a banner picture (Fresco's SimpleDraweeView) opens what it shows
        BGABanner banner = view.findViewById(R.id.banner);
        // The first banner view is cast to View and clicked like any other view.
        click((View) banner.getViews().get(0));
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dradera.cier.activity.AlbumDetailActivity", book.getComponent().getClassName());
        assertEquals(102, book.getIntExtra("book_id", 0));
        // a home tab closes the hub
        click(view.findViewById(R.id.iv_anchor_center));
        assertFalse(hub.isAdded());
        // closed as Android closes it, so it and its tabs leave EventBus and the player's events of later tests
        screen.pause().stop().destroy();
        // Fresco's image pipeline is one for the whole JVM: its work ends here, not in a later test's Android
        Fresco.shutDown();
    }
}

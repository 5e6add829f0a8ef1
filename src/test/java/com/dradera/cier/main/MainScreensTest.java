/*
 * Robolectric tests for the app's start, its two main screens and their tabs, the library lists,
 * deep links and the floating player, all run against server data. Screens are built directly. The
 * intents they start are drained by lastStarted, which keeps the last one that names a component,
 * and are then asserted or fed into the next screen. page walks the fragment tree breadth-first so
 * a nested tab's view can be found by its class. list and rows then lay that list out at 480 by
 * 4000 and read each row as a book name and its second line. Shared preferences seed the consent
 * and the listening history before the screens are built.
 */
package com.dradera.cier.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AlbumDetailActivity;
import com.dradera.cier.activity.AnchorUserRewardActivity;
import com.dradera.cier.activity.BatchLoadBookActivity;
import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.activity.CollectionToBuyActivity;
import com.dradera.cier.activity.DownBookActivity;
import com.dradera.cier.activity.ExchangeMallActivity;
import com.dradera.cier.activity.HomeActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.MainActivity;
import com.dradera.cier.activity.PlayAlbumActivity;
import com.dradera.cier.activity.PlayerDetailActivity;
import com.dradera.cier.activity.UserGroupActivity;
import com.dradera.cier.activity.UserSettingActivity;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.LoginEvent;
import com.dradera.cier.fragment.BookCaseFragment;
import com.dradera.cier.fragment.BookCaseHistoryFragment;
import com.dradera.cier.fragment.BookCaseLoadFragment;
import com.dradera.cier.fragment.BookInfoListFragment;
import com.dradera.cier.fragment.MyDownloadFragment;
import com.dradera.cier.fragment.MyFragment;
import com.dradera.cier.fragment.MyHistoryFragment;
import com.dradera.cier.fragment.MySubscribeFragment;
import com.dradera.cier.fragment.MyWalletFragment;
import com.dradera.cier.fragment.PersonalCenterFragment;
import com.dradera.cier.fragment.SquareFragment;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.utils.FloatWindowLoader;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launch, the Mine pages, the library tabs, the floating player and the bottom bar's cover; the two
 * main screens' tabs and the deep links.
 */
public class MainScreensTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the rows a list shows now. */
    private static List<String> rows(RecyclerView list) {
        // Layout comes first so that the rows on screen are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows without a book-name view, such as headers, are skipped. Each kept row reads as
            // name, a space, then its second line, for example 评书三国 已下载3集.
            if (row.findViewById(R.id.tv_book_name) != null) {
                texts.add(text(row, R.id.tv_book_name) + " " + text(row, R.id.tv_book_text));
            }
        }
        return texts;
    }

    /** The view of the screen's (or a tab's) fragment of exactly this class. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        // The list grows while it is walked: each fragment's children are appended, so nested tab
        // pages are reached breadth-first without recursion.
        List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // The class must match exactly, so subclasses do not count. A fragment with no view
            // yet is passed over, and if none matches the test fails naming the class.
            if (f.getClass() == type && f.getView() != null) {
                return f.getView();
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type) {
        return page(screen, type).findViewById(R.id.recyclerView);
    }

    /** The dialog on screen that holds a view with this id, or null. */
    private static View dialogWith(int id) {
        // Goes through dialogs shown so far and returns the decor view of the first one still
        // showing that holds the id, so callers can find other views in it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The user agreed to the terms on an earlier start. */
    private static void agreedBefore() {
        // apply updates the in-memory preferences at once, so a screen built next reads the
        // consent as given.
        RuntimeEnvironment.getApplication().getSharedPreferences("appProtocol", Context.MODE_PRIVATE)
                .edit().putBoolean("agreeProtocol", true).apply();
    }

    /** The screen of the app started last (the app's starts are queued together, with the permission requests). */
    private static Intent lastStarted(Activity from) {
        Intent last = null;
        // Drains every queued start. Entries without a component are skipped, so last ends as the
        // latest explicit start, or null if there is none.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            last = next.getComponent() != null ? next : last;
        }
        return last;
    }

    private static String started(Activity from) {
        // Throws a NullPointerException when no started intent had a component.
        return lastStarted(from).getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksConsentAndPermissionsThenStartsTheApp() throws Exception {
        // Logged in to the API but out of IM, so the IM login checked later must come from the
        // app's start.
        login("10001", "tok-10001");
        TIMManager.getInstance().logout(new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
        // Sets the installed versionCode to 0, which makes the server's version newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        // External storage is reported as mounted so the app folders can be made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View consent = dialogWith(R.id.tv_agree);
        assertTrue(text(consent, R.id.tv_protocol).startsWith("请您阅读用户服务协议和用户隐私政策"));
        // No permission is asked before the consent is given.
        assertEquals(null, shadowOf(home).getLastRequestedPermission());

        click(consent.findViewById(R.id.tv_agree));
        assertEquals(null, dialogWith(R.id.tv_agree));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The four permissions must be requested together and in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        // All four results are granted and passed back as the system would. After this the log and
        // APK folders must exist.
        int[] granted = new int[4];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(new File(Constants.LOG_DIR).isDirectory() && new File(Constants.APK_DIR).isDirectory());
        // the update check: the server has version 1, newer than this one
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The IM login for 10001 must complete as part of the start.
        waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));

        ViewPager tabs = home.findViewById(R.id.index_vp_fragment_list_top);
        // The home screen has 4 tabs. Tapping Mine selects index 3 and moves the selected state
        // off the home button.
        assertEquals(4, tabs.getAdapter().getCount());
        click(home.findViewById(R.id.index_bottom_bar_me));
        assertEquals(3, tabs.getCurrentItem());
        assertTrue(home.findViewById(R.id.index_bottom_bar_me).isSelected());
        assertFalse(home.findViewById(R.id.index_bottom_bar_home).isSelected());

        // agreeing is remembered: the next start asks no more
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(null, dialogWith(R.id.tv_agree));
    }

    @Test
    public void aStartWithThePermissionsGrantedMakesTheAppFolders() throws Exception {
        agreedBefore();
        // All four permissions are already held, so no request is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The APK folder is deleted first, so the check below proves the start makes it again.
        new File(Constants.APK_DIR).delete();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(null, shadowOf(home).getLastRequestedPermission());
        assertTrue(new File(Constants.LOG_DIR).isDirectory() && new File(Constants.APK_DIR).isDirectory());
    }

    @Test
    public void aLinkWithAnIdThatIsNoNumberLeavesTheHomeScreenOpen() throws Exception {
        agreedBefore();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("cier://open?data={\"name\":\"book\",\"scheme_id\":\"abc\"}"))).setup();
        // An id of abc is not a number, so no screen is started and home stays open.
        assertEquals(null, lastStarted(home.get()));
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void aLinkToABookOrACompilationOpensItsPage() throws Exception {
        agreedBefore();
        // the link alone, as a browser hands it to Android: the manifest names the screen
        Intent book = new Intent(Intent.ACTION_VIEW, Uri.parse("cier://open?data={\"name\":\"book\",\"scheme_id\":\"102\"}"));
        // The handling activity is taken from the manifest's intent filters rather than named in
        // the test.
        String screen = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(book, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        ActivityController<? extends Activity> home = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), book).setup();
        Intent opened = lastStarted(home.get());
        assertEquals(AlbumDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The string id 102 from the link must arrive as the int extra book_id.
        assertEquals(102, opened.getIntExtra("book_id", 0));

        // newIntent on the same screen handles a second link, this time percent-encoded, which
        // must open compilation 1.
        home.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("cier://open?data=" + Uri.encode("{\"name\":\"compilation\",\"scheme_id\":\"1\"}"))));
        opened = lastStarted(home.get());
        assertEquals(CollectionToBuyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("compilation_id", 0));
    }

    @Test
    public void theMinePageOfTheHomeScreenShowsAnAnchorAndAUser() throws Exception {
        agreedBefore();
        // User 10003 is an anchor in the test data, so the anchor section is shown and the user
        // section is gone.
        login("10003", "tok-10003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View me = page(home, MyFragment.class);
        // Waiting for both the nickname and the reward count makes sure the whole reply is bound.
        waitFor(() -> text(me, R.id.tv_nickname).equals("主播阿木") && text(me, R.id.tv_reward_count).equals("100"));
        assertEquals("讲故事的人", text(me, R.id.tv_profile));
        assertEquals("100", text(me, R.id.tv_fenbei));
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_anchor_mode).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.layout_user_mode).getVisibility());
        // an anchor's 我的打赏 and 我的群 (whose add button makes a group)
        assertTrue(me.findViewById(R.id.ll_user_group).isShown() && me.findViewById(R.id.ll_user_focus).isShown()
                && me.findViewById(R.id.ll_user_reward).isShown());
        click(me.findViewById(R.id.ll_user_reward));
        assertEquals(AnchorUserRewardActivity.class.getName(), started(home));
        click(me.findViewById(R.id.ll_user_group));
        // The group screen is built from the intent the tap started. Its add button must be
        // visible for an anchor.
        UserGroupActivity groups = Robolectric.buildActivity(UserGroupActivity.class, lastStarted(home)).setup().get();
        assertEquals(View.VISIBLE, groups.findViewById(R.id.iv_right).getVisibility());

        click(me.findViewById(R.id.ll_logOut));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // After logout the page resets to the logged-out name and the user section.
        assertEquals("未登录", text(me, R.id.tv_nickname));
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_user_mode).getVisibility());
        click(me.findViewById(R.id.ll_user_group));
        // Logged out, the group item must lead to the login screen instead.
        assertEquals(LoginActivity.class.getName(), started(home));

        login("10001", "tok-10001");
        EventBus.getDefault().post(new LoginEvent(true)); // as the login screen does
        // The event makes the page reload for the new user. User 10001 is no anchor, so the anchor
        // section hides again.
        waitFor(() -> text(me, R.id.tv_nickname).equals("听书人"));
        assertEquals("500", text(me, R.id.tv_fenbei));
        assertEquals(View.GONE, me.findViewById(R.id.layout_anchor_mode).getVisibility());
    }

    @Test
    public void theMinePageOpensSettingsBeforeTheUserInfoComesAndLetsALateReplyPass() throws Exception {
        login("10003", "tok-10003");
        // The page is hosted alone in a FragmentActivity, so its request is still pending when
        // settings is tapped.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment me = MyFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        click(host.findViewById(R.id.tv_setting)); // the user's info still on its way
        assertEquals(UserSettingActivity.class.getName(), started(host));
        EventBus.getDefault().post(new LoginEvent(true)); // asks for it again, as the login screen does
        // The fragment is removed while its replies are pending.
        host.getSupportFragmentManager().beginTransaction().remove(me).commitNow(); // the page goes before the reply
        // repliesArrived and idle let those replies run, and the test passes if they throw nothing
        // with the fragment detached.
        repliesArrived();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(me.isAdded());
    }

    @Test
    public void theMainScreenShowsItsFiveTabsAndTheMinePageWithTheWallet() throws Exception {
        login("10001", "tok-10001");
        // the screen account deletion returns to
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // MainActivity has 5 tabs: the square sits at index 3 and Mine at index 4.
        assertEquals(5, tabs.getAdapter().getCount());
        click(main.findViewById(R.id.ll_page_square));
        assertEquals(3, tabs.getCurrentItem());
        assertTrue(main.findViewById(R.id.ll_page_square).isSelected());
        assertNotNull(page(main, SquareFragment.class).findViewById(R.id.tabLayout));

        click(main.findViewById(R.id.ll_page_mine));
        assertEquals(4, tabs.getCurrentItem());
        // The personal and wallet fragments both sit inside the Mine tab and are found by page's
        // tree walk.
        View mine = page(main, PersonalCenterFragment.class);
        waitFor(() -> text(mine, R.id.iv_user_name).equals("听书人"));
        assertEquals("爱听评书", text(mine, R.id.tv_user_profile));
        View wallet = page(main, MyWalletFragment.class);
        // The wallet must show user 10001's balance of 500 before its exchange item is tapped.
        waitFor(() -> text(wallet, R.id.tv_price_bread).equals("500"));
        click(wallet.findViewById(R.id.ll_exchange_mail));
        assertEquals(ExchangeMallActivity.class.getName(), started(main));
    }

    /** Downloads the chapters of a book from its page, as a user does. */
    private static void downloadBook(String bookId) throws Exception {
        // book_id goes in as a string extra here, while the intents the app starts carry it as an
        // int.
        BookInfoActivity page = Robolectric.buildActivity(BookInfoActivity.class,
                new Intent().putExtra("book_id", bookId)).setup().get();
        waitFor(() -> {
            RecyclerView chapters = list(page, BookInfoListFragment.class);
            return chapters.getAdapter() != null && !((BaseQuickAdapter<?, ?>) chapters.getAdapter()).getData().isEmpty();
        });
        Thread.sleep(1000); // the page takes no taps in its first second
        click(page.findViewById(R.id.iv_download_book));
        // The batch screen is built from the intent that the download icon started.
        BatchLoadBookActivity batch = Robolectric.buildActivity(BatchLoadBookActivity.class, lastStarted(page))
                .setup().get();
        click(batch.findViewById(R.id.ll_all_select));
        // Waits a second again before the download tap on the batch screen.
        Thread.sleep(1000);
        click(batch.findViewById(R.id.ll_down_book));
        // If the tap started nothing, the mobile-data dialog is up.
        if (lastStarted(batch) == null) {
            // on mobile data the screen asks first
            ArrayList<View> go = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the phrase, ignoring case, and the
            // last match is the one tapped.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(go, "继续下载", View.FIND_VIEWS_WITH_TEXT);
            click(go.get(go.size() - 1));
        }
    }

    @Test
    public void theLibraryTabsListDownloadsAndSubscriptionsAndAnExchangeOpensPurchases() throws Exception {
        // Storage permissions let the download write its files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        agreedBefore();
        login("10001", "tok-10001");
        downloadBook("103");
        // The history is seeded as JSON in the library preferences, left at chapter_index 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("library", Context.MODE_PRIVATE).edit().putString("history",
                "[{\"book_id\":101,\"book_name\":\"雾中古城\",\"text\":\"上次听到：第2集 旧宅\",\"chapter_index\":2}]").apply();
        // Both main screens are built so that each one's download list can be checked against the
        // same download.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView downloads = list(main, MyDownloadFragment.class);
        // After the three-chapter download, a row must read 评书三国 已下载3集.
        waitFor(() -> rows(downloads).contains("评书三国 已下载3集"));
        click(downloads.getChildAt(0));
        Intent toDownloads = lastStarted(main);
        assertEquals(DownBookActivity.class.getName(), toDownloads.getComponent().getClassName());
        assertEquals(103, toDownloads.getIntExtra("book_id", 0));
        // The home screen's download tab must show exactly that one book.
        assertEquals(Arrays.asList("评书三国 已下载3集"), rows(list(home, BookCaseLoadFragment.class)));

        // the page of a book the user subscribed to (seeded) puts it in the subscriptions
        Robolectric.buildActivity(BookInfoActivity.class, new Intent().putExtra("book_id", "102")).setup();
        // Opening book 102's page is what must add it to the subscription list.
        waitFor(() -> rows(list(main, MySubscribeFragment.class)).contains("大唐夜行 阿木"));

        ExchangeMallActivity mall = Robolectric.buildActivity(ExchangeMallActivity.class).setup().get();
        ((EditText) mall.findViewById(R.id.edit_cardNum)).setText("CIER-0002");
        ((EditText) mall.findViewById(R.id.edit_cardPassword)).setText("1234");
        click(mall.findViewById(R.id.tv_go_convert));
        waitFor(() -> dialogWith(R.id.tv_go_bookcase) != null);
        click(dialogWith(R.id.tv_go_bookcase).findViewById(R.id.tv_go_bookcase));
        // The redeem dialog's button must switch the home screen to the bookcase tab at index 1,
        // and that tab's inner pager to index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem());
        assertTrue(home.findViewById(R.id.index_bottom_bar_bookcase).isSelected());
        assertEquals(1, ((ViewPager) page(home, BookCaseFragment.class).findViewById(R.id.viewPager)).getCurrentItem());

        // the history's book, not the one playing, opens in the album player at the chapter it was left at
        ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
        RecyclerView history = list(home, BookCaseHistoryFragment.class);
        assertEquals("雾中古城 上次听到：第2集 旧宅", rows(history).get(0));
        click(history.getChildAt(0));
        waitFor(() -> AudioPlayer.get().isPlaying());
        assertEquals("第2集 旧宅", AudioPlayer.get().getPlayMusic().getChapterName());
        // The album player is opened for book 101, the book from the history row.
        assertEquals(101, lastStarted(home).getIntExtra("book_id", 0));
    }

    @Test
    public void aHistoryBookLeftAtAChapterNoLongerPaidPlaysFromItsFirstPaidChapter() throws Exception {
        agreedBefore();
        RuntimeEnvironment.getApplication().getSharedPreferences("library", Context.MODE_PRIVATE).edit().putString("history",
                "[{\"book_id\":101,\"book_name\":\"雾中古城\",\"text\":\"上次听到：第3集 铜镜\",\"chapter_index\":3}]").apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
        RecyclerView history = list(home, BookCaseHistoryFragment.class);
        assertEquals("雾中古城 上次听到：第3集 铜镜", rows(history).get(0));
        click(history.getChildAt(0));
        waitFor(() -> AudioPlayer.get().isPlaying());
        // Playback must begin at 第1集 入城, not at the chapter the history named.
        assertEquals("第1集 入城", AudioPlayer.get().getPlayMusic().getChapterName());
    }

    /** The floating window on screen (over every app), or null. */
    private static View floatingPlayer() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Views of any window type are listed, but only one with TYPE_APPLICATION_OVERLAY params
        // counts. The first such view is returned.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void theFloatingPlayerFollowsThePlayerAndTheHomeBarOpensTheAlbumPlayer() throws Exception {
        FloatWindowLoader.isShowToast = false; // as in a new process
        agreedBefore();
        login("10001", "tok-10001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // no permission to draw over other apps: the screen asks for it once
        View ask = dialogWith(R.id.tv_to_agree);
        assertTrue(text(ask, R.id.tv_content).startsWith("应用需要开启悬浮窗权限"));
        click(ask.findViewById(R.id.tv_not_agree));
        // Declining leaves no overlay window.
        assertEquals(null, floatingPlayer());

        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // With overlays allowed, a new MainActivity neither asks again nor goes without the
        // window.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, dialogWith(R.id.tv_to_agree));
        assertNotNull(floatingPlayer());

        // a chapter plays on the book's page and player (which hide the window), then the main screen is back
        main.pause();
        BookInfoActivity book = Robolectric.buildActivity(BookInfoActivity.class, new Intent().putExtra("book_id", "103"))
                .setup().get();
        waitFor(() -> list(book, BookInfoListFragment.class).getAdapter() != null
                && !((BaseQuickAdapter<?, ?>) list(book, BookInfoListFragment.class).getAdapter()).getData().isEmpty());
        // Waits a second before tapping a chapter.
        Thread.sleep(1000);
        RecyclerView chapters = list(book, BookInfoListFragment.class);
        // Called only to lay the list out, so the holder at position 0 exists.
        rows(chapters);
        click(chapters.findViewHolderForAdapterPosition(0).itemView);
        // The player screen is built from the intent that the chapter tap started.
        Robolectric.buildActivity(PlayerDetailActivity.class, lastStarted(book)).setup();
        waitFor(() -> AudioPlayer.get().isPlaying());
        assertEquals(null, floatingPlayer());
        // Resuming main must bring the window back with the play button selected, because a track
        // is playing.
        main.resume();
        View floating = floatingPlayer();
        assertTrue(floating.findViewById(R.id.iv_player_play).isSelected());
        // The cover image loads after the window is shown, so the test waits for its drawable.
        waitFor(() -> ((ImageView) floating.findViewById(R.id.iv_player_cover)).getDrawable() != null);

        click(floating.findViewById(R.id.iv_player_next));
        // Next must move playback to chapter index 2 and keep it playing.
        waitFor(() -> AudioPlayer.get().isPlaying() && AudioPlayer.get().getPlayMusic().getChapterIndex() == 2);
        click(floating.findViewById(R.id.iv_player_play));
        // Tapping play while playing pauses the player and clears the button's selected state.
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(floating.findViewById(R.id.iv_player_play).isSelected());
        // what was played is in the history
        assertEquals("评书三国 上次听到：第2回 怒鞭督邮", rows(list(main.get(), MyHistoryFragment.class)).get(0));

        // the home screen's bar shows the cover of the track; tapping it opens the album player
        ImageView cover = home.get().findViewById(R.id.musicView);
        // The home screen's bar must already show the playing track's cover.
        assertNotNull(cover.getDrawable());
        click(cover);
        Intent toPlayer = lastStarted(home.get());
        assertEquals(PlayAlbumActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The album player opens for book 103, the book that is playing.
        assertEquals(103, toPlayer.getIntExtra("book_id", 0));
    }
}

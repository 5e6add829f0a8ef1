/*
 * Drives the album screens under Robolectric against the test server: the album page with its four
 * tab fragments, the album player with its app-wide AudioPlayer, the buy sheet, comments, the tag
 * cloud and tag lists, and batch downloads played from and deleted as files. Helpers find a tab
 * fragment's view and list, read text by id, and lay lists out at fixed sizes. Laying out makes
 * RecyclerView bind rows, which can then be found by position and tapped. Several checks read the
 * activity's private bookInfoBean by reflection to wait for, or look into, the album data the
 * server returned. Tests log in as different seeded users, for example one whose balance is too
 * small to buy album 102.
 */
package com.dradera.cier.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AlbumCommentActivity;
import com.dradera.cier.activity.BatchLoadActivity;
import com.dradera.cier.activity.DownLoadActivity;
import com.dradera.cier.activity.AlbumDetailActivity;
import com.dradera.cier.activity.LableAlbumActivity;
import com.dradera.cier.activity.MoreLablesActivity;
import com.dradera.cier.activity.PlayAlbumActivity;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.widget.flowlayout.TagFlowLayout;
import com.dradera.cier.fragment.AlbumCommentsFragment;
import com.dradera.cier.fragment.AlbumIntroductionFragment;
import com.dradera.cier.fragment.AlbumSimilarFragment;
import com.dradera.cier.fragment.AlbumWorksFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

/** The album page, the album player, buying, comments, tags (https calls: the JDK's TLS, see ConscryptMode). */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AlbumTest extends ServerTest {

    /** The player is one for the whole app: each test starts with a new one, made in its own Android. */
    @Before
    public void newPlayer() {
        // Clearing the singleton field lets the next use of AudioPlayer create a fresh player, so
        // no playback state or Android context carries over from an earlier test.
        ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
    }

    /**
     * Opens the detail page with the book_id extra. It waits until both the album name and the
     * works list have been filled from the server; returning earlier would leave tests reading
     * empty views. Calling it again for the same id builds a separate activity, which is how a
     * test checks what the server kept.
     */
    static AlbumDetailActivity openAlbum(int bookId) throws Exception {
        AlbumDetailActivity page = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent().putExtra("book_id", bookId)).setup().get();
        waitFor(() -> !text(page, R.id.tv_album_name).isEmpty() && list(page, AlbumWorksFragment.class).getAdapter().getItemCount() > 0);
        return page;
    }

    /**
     * Returns the view of the first fragment of the given type held by the support fragment
     * manager, which is how the view pager's tabs are reached. It throws AssertionError instead of
     * returning null, so a missing tab fails at once with its name.
     */
    static View page(AlbumDetailActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView list(AlbumDetailActivity activity, Class<? extends Fragment> type) {
        // Expects the tab's list under R.id.recyclerView; findViewById gives null when that tab
        // has none.
        return page(activity, type).findViewById(R.id.recyclerView);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        // Searches from the window's decor view, the root of everything the activity shows.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts shown under root, after laying it out. */
    static String texts(View root) {
        // 480 wide exactly and up to 4000 high, so a RecyclerView or ListView binds as many rows
        // as fit; a list that has never been laid out has no row children whose texts could be
        // collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Uses the height just measured, so the layout agrees with the measure pass.
        root.layout(0, 0, 480, root.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    /**
     * Depth first, a parent before its children in child order. Each TextView, including
     * subclasses such as Button and EditText, adds its text and a newline. Both checks run for
     * every view.
     */
    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    static int drawableOf(View root, int id) {
        // Asks the drawable's shadow which resource it was created from, so tests compare resource
        // ids such as R.drawable.icon_collect instead of bitmaps.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void albumPageShowsItsTabsAndKeepsTheFavourite() throws Exception {
        login("10003", "tok-10003");
        AlbumDetailActivity album = openAlbum(101);
        assertEquals("雾中古城", text(album, R.id.tv_album_name));
        // Four pages, matching the four tab fragment types that page() looks up in this test.
        assertEquals(4, ((ViewPager) album.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(texts(page(album, AlbumIntroductionFragment.class)).contains("一座被雾封住的古城"));
        assertEquals(12, list(album, AlbumWorksFragment.class).getAdapter().getItemCount());
        // Comments and similar albums come from replies of their own, so they are polled; the
        // introduction and the works list were already present once openAlbum returned.
        waitFor(() -> texts(list(album, AlbumCommentsFragment.class)).contains("开头很抓人。"));
        waitFor(() -> texts(list(album, AlbumSimilarFragment.class)).contains("悬案笔记"));
        // The icon moves from icon_collect to icon_uncollect after the tap. A freshly opened page
        // then shows icon_uncollect too, which shows the change was stored by the server and not
        // only drawn.
        assertEquals(R.drawable.icon_collect, drawableOf(album.getWindow().getDecorView(), R.id.iv_album_collect));

        click(album.findViewById(R.id.iv_album_collect));
        waitFor(() -> drawableOf(album.getWindow().getDecorView(), R.id.iv_album_collect) == R.drawable.icon_uncollect);

        AlbumDetailActivity again = openAlbum(101);
        assertEquals(R.drawable.icon_uncollect, drawableOf(again.getWindow().getDecorView(), R.id.iv_album_collect));
    }

    /** Lays a list out tall enough for all its rows. */
    static void layout(View list) {
        // Exactly 8000 high rather than at most, so the list takes the full height and binds every
        // row that fits. findViewHolderForAdapterPosition returns null for rows that are not
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    /** Taps the row at this position of a list, as a finger would. */
    static void tapRow(RecyclerView list, int position) throws Exception {
        layout(list);
        // A position beyond the laid-out height has no holder, and reading itemView from it would
        // throw here.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The open buy sheet (a dialog). */
    static View sheet() throws Exception {
        // Counts only a showing dialog that contains the buy button, which tells the sheet apart
        // from any other dialog shown last.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void playingAChapterOpensTheAlbumPlayer() throws Exception {
        login("10001", "tok-10001");
        AlbumDetailActivity album = openAlbum(103);
        // The private bean holds each chapter's audio source. ShadowMediaPlayer needs media info
        // registered for a data source before it can play it, so each chapter is given 60000 ms
        // here.
        AlbumDetailBean.BookInfoBean info = ReflectionHelpers.getField(album, "bookInfoBean");
        for (AlbumDetailBean.BookInfoBean.BookArticlesBean chapter : info.getBook_articles()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter.getAudio()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Position 2 is the third chapter in the works list.
        tapRow(list(album, AlbumWorksFragment.class), 2);
        waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        Intent toPlayer = shadowOf(album).getNextStartedActivity();
        assertEquals(PlayAlbumActivity.class.getName(), toPlayer.getComponent().getClassName());
        PlayAlbumActivity player = Robolectric.buildActivity(PlayAlbumActivity.class, toPlayer).setup().get();
        // Playback starts asynchronously, so the player's state is polled before the screen's
        // texts are read.
        waitFor(() -> AudioPlayer.get().isPlaying());
        assertEquals("第3回 温酒斩华雄", text(player, R.id.tv_chapter_name));
        assertEquals("评书三国", text(player, R.id.tv_album_name));
        assertTrue(player.findViewById(R.id.iv_play).isSelected());

        click(player.findViewById(R.id.iv_next)); // the last chapter: the queue goes round to the first
        waitFor(() -> AudioPlayer.get().isPlaying() && text(player, R.id.tv_chapter_name).equals("第1回 桃园结义"));
        click(player.findViewById(R.id.iv_play));
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(player.findViewById(R.id.iv_play).isSelected());
    }

    @Test
    public void buyingAChapterWithTheBalance() throws Exception {
        login("10001", "tok-10001");
        AlbumDetailActivity album = openAlbum(104);
        RecyclerView chapters = list(album, AlbumWorksFragment.class);
        // Laid out so the third row's holder exists before its pay icon is tapped.
        layout(chapters);
        click(chapters.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_pay_status));
        View sheet = sheet();
        assertEquals("价格: 3 分贝", text(sheet, R.id.tv_price));
        click(sheet.findViewById(R.id.tv_buy));
        assertEquals("购买成功", toast());
        // The page's own chapter bean changes to pay once the purchase reply has been applied, so
        // it is polled.
        waitFor(() -> "pay".equals(chapterPayStatus(album, 2)));
    }

    @Test
    public void buyingTheAlbumWithTooSmallABalanceIsRefused() throws Exception {
        login("10004", "tok-10004");
        AlbumDetailActivity album = openAlbum(102);
        // Before the tap the buy icon is icon_unbuy; the test then expects the refusal toast, not
        // a change of icon.
        assertEquals(R.drawable.icon_unbuy, drawableOf(album.getWindow().getDecorView(), R.id.iv_album_buy));
        click(album.findViewById(R.id.iv_album_buy));
        View sheet = sheet();
        assertEquals("价格: 30 分贝", text(sheet, R.id.tv_price));
        click(sheet.findViewById(R.id.tv_buy));
        assertEquals("余额不足,请先充值！", toast());
    }

    @Test
    public void aShareLeftBeforeItsReplyShowsNoDialog() throws Exception {
        login("10002", "tok-10002");
        PlayAlbumActivity player = Robolectric.buildActivity(PlayAlbumActivity.class,
                new Intent().putExtra("book_id", 102)).setup().get();
        // A non-null bookInfoBean marks the album details as received, so the share tap acts on a
        // loaded screen.
        waitFor(() -> ReflectionHelpers.getField(player, "bookInfoBean") != null);
        click(player.findViewById(R.id.iv_transmit));
        player.finish(); // back, the share info on its way
        // The pending share reply is let through only after the screen has finished, and the
        // latest dialog must not be showing once it is handled.
        repliesArrived();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentsAreListedPostedAndPraised() throws Exception {
        login("10002", "tok-10002");
        PlayAlbumActivity player = Robolectric.buildActivity(PlayAlbumActivity.class,
                new Intent().putExtra("book_id", 102)).setup().get();
        waitFor(() -> ReflectionHelpers.getField(player, "bookInfoBean") != null);
        // Opens the comment screen; its intent is replayed below so the book name arrives as the
        // player sent it.
        click(player.findViewById(R.id.image_criticism));
        Intent toComments = shadowOf(player).getNextStartedActivity();
        AlbumCommentActivity comments = Robolectric.buildActivity(AlbumCommentActivity.class, toComments).setup().get();
        assertEquals("大唐夜行", text(comments, R.id.tv_book_name));
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("声音好听。"));

        // With the edit box empty, the send is rejected on the screen with a toast.
        click(comments.findViewById(R.id.tv_send));
        assertEquals("请先编辑评论", toast());

        ((EditText) comments.findViewById(R.id.editText)).setText("更夫这个角色很有意思");
        click(comments.findViewById(R.id.tv_send));
        waitFor(() -> texts(list).contains("更夫这个角色很有意思"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        layout(list);
        int seeded = list.getAdapter().getItemCount() - 1; // newest first: the seeded comment is last
        // The seeded comment starts with 0 praises; after the tap its count must read 1.
        assertEquals("0", text(list.findViewHolderForAdapterPosition(seeded).itemView, R.id.tv_zan_num));
        click(list.findViewHolderForAdapterPosition(seeded).itemView.findViewById(R.id.iv_zan));
        // Laid out again on every poll, so the holder that is read reflects the row as rebound
        // after the reply.
        waitFor(() -> {
            layout(list);
            return text(list.findViewHolderForAdapterPosition(seeded).itemView, R.id.tv_zan_num).equals("1");
        });
    }

    @Test
    public void collectingInThePlayerBeforeItsAlbumCameIsNoCrash() throws Exception {
        login("10002", "tok-10002");
        // not resumed yet, so the album's details (asked for on resume) have not come, as when their request fails
        PlayAlbumActivity player = Robolectric.buildActivity(PlayAlbumActivity.class,
                new Intent().putExtra("book_id", 102)).create().get();
        // the screen's tap handler itself: Butter Knife takes no further taps after one on a screen never shown
        player.onViewClicked(player.findViewById(R.id.iv_collect));
        // The details still arrive after the early tap, which shows the screen kept working.
        waitFor(() -> ReflectionHelpers.getField(player, "bookInfoBean") != null);
    }

    @Test
    public void albumsOfATagAndTheTagCloud() throws Exception {
        MoreLablesActivity cloud = Robolectric.buildActivity(MoreLablesActivity.class).setup().get();
        TagFlowLayout tags = cloud.findViewById(R.id.flowlayout);
        // The cloud shows five tags once loaded; after the change button it still shows five.
        waitFor(() -> tags.getChildCount() == 5);
        click(cloud.findViewById(R.id.ll_change));
        assertEquals(5, tags.getChildCount());
        View suspense = null;
        // Keeps the last child whose text matches exactly.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().equals("悬疑")) {
                suspense = tags.getChildAt(i);
            }
        }
        click(suspense);
        Intent toTag = shadowOf(cloud).getNextStartedActivity();
        // The tapped tag's id travels in the tagId extra; 0 would mean the extra is missing.
        assertEquals(11, toTag.getIntExtra("tagId", 0));

        LableAlbumActivity tag = Robolectric.buildActivity(LableAlbumActivity.class, toTag).setup().get();
        assertEquals("悬疑", text(tag, R.id.titleBarText));
        RecyclerView albums = tag.findViewById(R.id.recyclerView);
        waitFor(() -> texts(albums).contains("雾中古城") && texts(albums).contains("悬案笔记"));
        // Only albums of the tapped tag are listed, so an album outside it must be absent.
        assertFalse(texts(albums).contains("大唐夜行"));
        tapRow(albums, 0);
        Intent toAlbum = shadowOf(tag).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), toAlbum.getComponent().getClassName());
    }

    /** Taps the button of the open confirmation dialog that says this. */
    static void confirm(String button) throws Exception {
        // findViewsWithText matches views whose text contains the word, ignoring case, so only
        // views whose text equals the button exactly are clicked. If none match, nothing is
        // clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(button)) {
                click(view);
            }
        }
    }

    @Test
    public void downloadedChaptersPlayFromTheirFilesAndAreDeleted() throws Exception {
        // Storage permissions are granted up front so the download can write its files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("10001", "tok-10001");
        AlbumDetailActivity album = openAlbum(101);
        click(page(album, AlbumWorksFragment.class).findViewById(R.id.iv_download));
        Intent toBatch = shadowOf(album).getNextStartedActivity();
        BatchLoadActivity batch = Robolectric.buildActivity(BatchLoadActivity.class, toBatch).setup().get();
        RecyclerView chapters = batch.findViewById(R.id.recyclerView);
        tapRow(chapters, 0);
        tapRow(chapters, 1);
        // The selection label counts the two tapped rows.
        assertEquals("已选2项", text(batch, R.id.selected));
        click(batch.findViewById(R.id.download));
        // peek leaves the intent queued, so getNextStartedActivity below still takes it.
        if (shadowOf(batch).peekNextStartedActivity() == null) {
            confirm("继续下载"); // on mobile data the screen asks first
        }
        Intent toDownloads = shadowOf(batch).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), toDownloads.getComponent().getClassName());
        // Each file path is AUDIO_DIR, then the album name as a folder, then the chapter title
        // with .mp3.
        File first = new File(Constants.AUDIO_DIR + "雾中古城/第1集 入城.mp3");
        File second = new File(Constants.AUDIO_DIR + "雾中古城/第2集 旧宅.mp3");
        // Both downloads run off the main thread, so the file sizes are polled until both are
        // written.
        waitFor(() -> first.length() > 44 && second.length() == first.length());

        DownLoadActivity downloads = Robolectric.buildActivity(DownLoadActivity.class, toDownloads).setup().get();
        ListView rows = downloads.findViewById(R.id.download_list);
        waitFor(() -> texts(rows).contains("第1集 入城") && texts(rows).contains("第2集 旧宅"));
        // Registered with ShadowMediaPlayer so the downloaded file can be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Row 1 is the second chapter; the player must take its local file path as the source.
        click(rows.getChildAt(1));
        assertEquals(PlayAlbumActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
        assertEquals(second.getPath(), AudioPlayer.get().getPlayMusic().getAudioPath());
        waitFor(() -> AudioPlayer.get().isPlaying());
        // Paused so that playback does not run on during the delete steps below.
        AudioPlayer.get().pausePlayer();

        // Deletes the first chapter's download after confirming in the dialog.
        click(rows.getChildAt(0).findViewById(R.id.iv_delete));
        confirm("确定");
        assertFalse(first.exists());
        assertFalse(texts(rows).contains("第1集 入城"));
        // With the first row gone, row 0 is now the second chapter, and tapping it keeps that path
        // as the current audio.
        click(rows.getChildAt(0));
        assertEquals(second.getPath(), AudioPlayer.get().getPlayMusic().getAudioPath());
        // A downloads screen built anew must not list the deleted chapter either, so the deletion
        // outlasts the first screen.
        DownLoadActivity again = Robolectric.buildActivity(DownLoadActivity.class, toDownloads).setup().get();
        ListView left = again.findViewById(R.id.download_list);
        waitFor(() -> texts(left).contains("第2集 旧宅"));
        assertFalse(texts(left).contains("第1集 入城"));
    }

    /**
     * Reads pay_status from the page's in-memory album bean rather than from views, so it shows
     * what the activity has applied. It throws if the position lies beyond the chapter list.
     */
    static String chapterPayStatus(AlbumDetailActivity album, int position) {
        AlbumDetailBean.BookInfoBean info = ReflectionHelpers.getField(album, "bookInfoBean");
        return info.getBook_articles().get(position).getPay_status();
    }
}

/*
 * Tests the player screens through the AudioPlayer singleton, which every screen and test here
 * shares. playChapterOne opens a book with BookTest's helpers and registers each chapter's audio
 * with the shadow media player. It then taps the first row and builds the PlayerDetailActivity
 * that the tap started, waiting for playback to begin. The tests drive play, pause, next and the
 * sleep timer, the share sheet, the player bars and the chapter sheet, and then check
 * AudioPlayer's state against the views.
 */
package com.dradera.cier.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.activity.PlayerDetailActivity;
import com.dradera.cier.activity.PlayerDetailNewActivity;
import com.dradera.cier.bean.Music;
import com.dradera.cier.widget.PlayerMenu;
import com.dradera.cier.widget.PlayerNewMenu;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.service.AudioPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The full player (play, pause, next, the sleep timer), sharing a book. */
public class PlayerTest extends ServerTest {

    /** Opens the book page, lets MediaPlayer know the chapters' audio, taps chapter 1 and opens the player it starts. */
    private PlayerDetailActivity playChapterOne(String bookId) throws Exception {
        BookInfoActivity page = BookTest.openBook(bookId);
        for (BookInfoData.ResultsBean.BookArticlesBean chapter : BookTest.adapter(page).getData()) {
            // Each chapter URL gets 60000 ms of length and no preparation delay, so the shadow
            // player can prepare whichever chapter is played next.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chapter.audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        BookTest.tapChapter(page, 0);
        Intent toPlayer = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayerDetailActivity.class.getName(), toPlayer.getComponent().getClassName());
        PlayerDetailActivity player = Robolectric.buildActivity(PlayerDetailActivity.class, toPlayer).setup().get();
        // Returns only after AudioPlayer reports playing, so callers start from a running chapter.
        waitFor(() -> AudioPlayer.get().isPlaying());
        return player;
    }

    @Test
    public void playPauseNextAndTheSleepTimer() throws Exception {
        PlayerDetailActivity player = playChapterOne("103");
        assertEquals(BookTest.text(player, R.id.tv_section_title), AudioPlayer.get().getPlayMusic().getChapterName());
        // Row 0 of the list plays chapter index 1, and next moves it to 2.
        assertEquals(1, AudioPlayer.get().getPlayMusic().getChapterIndex());
        assertTrue(AudioPlayer.get().getPlayMusic().getAudioPath().endsWith("/media/b103-1.wav"));
        View play = player.findViewById(R.id.iv_player_play);
        // A selected play button marks playing; the tests expect it cleared whenever AudioPlayer
        // pauses.
        assertTrue(play.isSelected());

        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(play.isSelected());

        player.findViewById(R.id.iv_player_next).performClick();
        waitFor(() -> AudioPlayer.get().isPlaying());
        assertEquals(2, AudioPlayer.get().getPlayMusic().getChapterIndex());
        assertEquals("第2回 怒鞭督邮", BookTest.text(player, R.id.tv_section_title));
        assertTrue(play.isSelected());

        // sleep timer: "play to the end of this chapter" (3 s)
        player.findViewById(R.id.ll_dingshi_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the timer dialog with its preselected choice, after which the stop-time label
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_stop_time).getVisibility());
        // Robolectric's paused main looper runs delayed messages only when its clock moves, so
        // advancing 4 seconds passes the 3-second timer with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(play.isSelected());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.tv_stop_time).getVisibility());
    }

    @Test
    public void sharingABookReportsWhatThePhoneCanDo() throws Exception {
        PlayerDetailActivity player = playChapterOne("101");
        waitFor(() -> player.findViewById(R.id.iv_player_share).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.iv_player_share).performClick();
        BookTest.sheetWith(R.id.ll_share_wx).findViewById(R.id.ll_share_wx).performClick();
        assertEquals("请安装微信客户端", toast());

        // Clears the recorded toasts so the second check cannot read the first share's toast.
        ShadowToast.reset();
        player.findViewById(R.id.iv_player_share).performClick();
        BookTest.sheetWith(R.id.ll_share_weibo).findViewById(R.id.ll_share_weibo).performClick();
        assertEquals("分享失败", toast());
    }

    @Test
    public void thePlayerBarOpensTheOtherVersionsPlayerWithTheBookPlaying() throws Exception {
        Music music = new Music();
        music.setAlbumId(102);
        music.setChapterName("第1集 更鼓");
        // The list is cleared first, so the bar sees this single entry, book 102, whatever earlier
        // tests left in the singleton.
        AudioPlayer.get().getMusicList().clear();
        AudioPlayer.get().getMusicList().add(music);
        PlayerNewMenu bar = new PlayerNewMenu(RuntimeEnvironment.getApplication());
        bar.findViewById(R.id.musicView).performClick();
        // The bar was made with the application context, so the started intent is recorded on the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerDetailNewActivity.class.getName(), intent.getComponent().getClassName());

        PlayerDetailNewActivity player = Robolectric.buildActivity(PlayerDetailNewActivity.class, intent).setup().get();
        waitFor(() -> BookTest.text(player, R.id.tv_book_name).equals("大唐夜行"));
        assertEquals("第1集 更鼓", BookTest.text(player, R.id.tv_section_title));
    }

    @Test
    public void aChapterTappedInTheReversedChapterListIsTheOneThatPlays() throws Exception {
        // Starts book 103 playing first so the new player and its chapter sheet refer to the
        // current book.
        playChapterOne("103");
        PlayerDetailNewActivity player = Robolectric.buildActivity(PlayerDetailNewActivity.class,
                new Intent().putExtra("book_id", "103")).setup().get();
        waitFor(() -> BookTest.text(player, R.id.tv_book_name).equals("评书三国"));
        click(player.findViewById(R.id.iv_player_zhangjie));
        View sheet = BookTest.sheetWith(R.id.ll_sort);
        click(sheet.findViewById(R.id.ll_sort)); // 倒序: the last chapter first
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // After the sort tap the list runs last chapter first, so position 0 of book 103's three
        // chapters must play the third.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("第3回 温酒斩华雄", AudioPlayer.get().getPlayMusic().getChapterName());
    }

    @Test
    public void leavingThePlayerBeforeItsBookArrivesIsNoCrash() throws Exception {
        // The screen is created and destroyed before repliesArrived is called; with no assertion,
        // the test passes as long as nothing throws.
        Robolectric.buildActivity(PlayerDetailNewActivity.class, new Intent().putExtra("book_id", "103")).create().destroy();
        repliesArrived();
    }

    @Test
    public void theMiniPlayerOfAClosedScreenFollowsThePlayerNoMore() throws Exception {
        // A bare activity hosts the mini bar so that the bar's screen can be closed on its own
        // while the player keeps running.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        PlayerMenu bar = new PlayerMenu(screen.get());
        screen.get().setContentView(bar);
        playChapterOne("103");
        View play = bar.findViewById(R.id.iv_player_play);
        assertTrue(play.isSelected());
        AudioPlayer.get().pausePlayer();
        assertFalse(play.isSelected());

        screen.pause().stop().destroy();
        AudioPlayer.get().playPause();
        waitFor(() -> AudioPlayer.get().isPlaying());
        // Playback resumes after the host is destroyed, but the bar's button stays cleared,
        // showing it no longer tracks the player.
        assertFalse(play.isSelected());
    }
}

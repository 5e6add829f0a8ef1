/*
 * Robolectric tests that drive the live-streaming screens and check each UI step against the
 * server's JSON, read back through api. Screens are built the way the app opens them: openLiveTab
 * hosts the live fragment in a plain FragmentActivity, and enterRoom and openPublish follow the
 * intent started from that tab into a real activity. Viewers, rewards, balances and room status
 * are read before and after UI actions, so most assertions compare a value with its earlier value.
 * The view helpers force layout with laidOut so that list rows are bound and can be found. text()
 * on a view that holds the live tab's refresh layout also lays out the tab's outer list first.
 */
package com.dradera.cier.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.TIMSDK.utils.TXIMUtil;
import com.dradera.cier.activity.AnchorRewardRankActivity;
import com.dradera.cier.activity.LiveOverActivity;
import com.dradera.cier.activity.LiveRecordActivity;
import com.dradera.cier.activity.PlayVideoActivity;
import com.dradera.cier.activity.PublishLivingActivity;
import com.dradera.cier.activity.SearchLiveActivity;
import com.dradera.cier.activity.WatchLivingActivity;
import com.dradera.cier.bean.LiveMessage;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.fragment.HomeLiveFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The live tab, watching, gifts, rankings, replays, broadcasting, previews, the summary, history and search. */
public class LiveTest extends ServerTest {

    // ---- the live tab

    @Test
    public void liveTabShowsTheRoomOnAirAndTheReplays() throws Exception {
        // Only the API token is set here; signIn would also log in to IM.
        login("10001", "tok-10001");
        FragmentActivity tab = openLiveTab();
        View root = tab.getWindow().getDecorView();
        // Both the status label and the nested replay grid must be filled before any click.
        // replays lays out the outer list and then the grid, so the grid's item count is current
        // when it is checked.
        waitFor(() -> text(root, R.id.tv_live_status).equals("直播中") && replays(root).getAdapter().getItemCount() > 0);
        assertEquals("听书人", Constants.USER_NICKNAME);

        click(root.findViewById(R.id.ll_live_main));
        Intent watch = shadowOf(tab).getNextStartedActivity();
        assertEquals(WatchLivingActivity.class.getName(), watch.getComponent().getClassName());
        // The room the tab opens must be the first entry of the server's on-air list, fetched
        // separately with the same credentials.
        assertEquals(api("app_index_living", "user_id=10001&apptoken=tok-10001").getAsJsonArray("result").get(0)
                .getAsJsonObject().get("live_id").getAsInt(), watch.getIntExtra("liveId", 0));

        // findViewByPosition(0) returns a row only because replays has just laid the grid out. The
        // first replay must open the video player with a URL ending in .mp4.
        click(replays(root).getLayoutManager().findViewByPosition(0));
        Intent replay = shadowOf(tab).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(replay.getStringExtra("videoUrl").endsWith(".mp4"));

        // the replays come 6 at a time; past the last page the tab says there are no more
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Advancing the main looper 200 ms lets the load-more request come back and post its toast
        // before toast() reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("暂无更多数据啦", toast());
    }

    // ---- watching: join, chat, follow, leave

    @Test
    public void watchingJoinsChatsFollowsAndLeaves() throws Exception {
        // The first on-air room in the test data has id 301.
        JsonObject room = roomOnAir();
        assertEquals(301, room.get("live_id").getAsInt());
        // From here on, heard receives the text of the first element of each IM message delivered
        // to this listener, so its last entry is the latest line.
        List<String> heard = listens("10002", room.get("tim_group_id").getAsString());

        signIn("10001", "tok-10001");
        WatchLivingActivity watch = enterRoom();
        // The viewer count appears once the room is joined. It must equal the size of the server's
        // user list, and the last message heard must be the join notice.
        waitFor(() -> watch.findViewById(R.id.tv_live_people).getVisibility() == View.VISIBLE);
        assertTrue(viewers(room).contains("10001"));
        assertEquals(String.valueOf(viewers(room).size()), text(watch, R.id.tv_live_people));
        assertTrue(heard.get(heard.size() - 1).contains("进入直播间"));

        // The line must reach both places: the local message list, which is read from adapter
        // data, and the other user's IM listener.
        say(watch, "主播晚上好");
        List<LiveMessage> lines = messages(watch);
        assertEquals("主播晚上好", lines.get(lines.size() - 1).getContent());
        assertEquals("听书人", lines.get(lines.size() - 1).getUserName());
        assertTrue(heard.get(heard.size() - 1).contains("主播晚上好"));

        // The follow label toggles, so the expected label comes from the one seen before the
        // click: 关注 becomes 已关注, and any other label becomes 关注.
        String follow = text(watch, R.id.tv_live_focus);
        click(watch.findViewById(R.id.tv_live_focus));
        waitFor(() -> !text(watch, R.id.tv_live_focus).equals(follow));
        assertEquals(follow.equals("关注") ? "已关注" : "关注", text(watch, R.id.tv_live_focus));

        // Closing the room must remove 10001 from the server's viewers and send the leave notice
        // to the listener.
        click(watch.findViewById(R.id.iv_close));
        waitFor(watch::isFinishing);
        assertTrue(!viewers(room).contains("10001"));
        assertTrue(heard.get(heard.size() - 1).contains("退出直播间"));
    }

    // ---- a gift in a room

    @Test
    public void aGiftCostsTheBalanceRaisesTheRewardsAndShows() throws Exception {
        JsonObject room = roomOnAir();
        // Rewards and balance are read before the gift, so the checks after it are differences.
        // This gift must move both values by 5.
        long rewardsBefore = rewards(room);
        long balanceBefore = balance("10001", "tok-10001");
        signIn("10001", "tok-10001");
        WatchLivingActivity watch = enterRoom();

        DialogFragment panel = openGiftPanel(watch);
        pickGift(panel, "棒棒糖");
        // With frames paused, the 100 ms idle runs only queued messages, so the gift layouts are
        // caught while they are still visible.
        ShadowChoreographer.setPaused(true); // frames come with the clock, so the animations are seen under way
        click(panel.getView().findViewById(R.id.tv_send_gift));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, watch.findViewById(R.id.gift_layout1).getVisibility());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.flashview).getVisibility());
        List<LiveMessage> lines = messages(watch);
        assertEquals("赠送了一个棒棒糖", lines.get(lines.size() - 1).getContent());
        ShadowChoreographer.setPaused(false); // frames run again: one held back would hold the reply behind it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("打赏成功", toast());
        // For example, reward_num 120 before the gift must be 125 after it, and a balance of 500
        // must drop to 495.
        assertEquals(rewardsBefore + 5, rewards(room));
        assertEquals(balanceBefore - 5, balance("10001", "tok-10001"));
    }

    /**
     * User 10002 cannot afford this gift. The refusal toast is read straight after the click with
     * no looper advance, and the room's rewards must stay unchanged.
     */
    @Test
    public void aGiftAboveTheBalanceIsRefused() throws Exception {
        JsonObject room = roomOnAir();
        long rewardsBefore = rewards(room);
        signIn("10002", "tok-10002");
        WatchLivingActivity watch = enterRoom();

        DialogFragment panel = openGiftPanel(watch);
        pickGift(panel, "钻石话筒");
        click(panel.getView().findViewById(R.id.tv_send_gift));
        assertEquals("余额不足，请先充值", toast());
        assertEquals(rewardsBefore, rewards(room));
    }

    // ---- a room's reward ranking

    @Test
    public void theRankingListsTheRewardersBiggestFirst() throws Exception {
        JsonObject room = roomOnAir();
        String liveId = room.get("live_id").getAsString();
        // One reward from each user makes sure both names are in the ranking, whatever rewards the
        // room held before.
        api("app_live_reward", "user_id=10002&apptoken=tok-10002&gift_id=1&live_id=" + liveId);
        api("app_live_reward", "user_id=10001&apptoken=tok-10001&gift_id=2&live_id=" + liveId);
        login("10001", "tok-10001");
        FragmentActivity tab = openLiveTab();
        View root = tab.getWindow().getDecorView();
        // The strip must hold at least 3 items before its last item is tapped. The test expects
        // that last item to open the ranking for this room.
        waitFor(() -> text(root, R.id.tv_live_status).equals("直播中")
                && laidOut((RecyclerView) root.findViewById(R.id.rewardView)).getAdapter().getItemCount() >= 3);
        RecyclerView strip = laidOut((RecyclerView) root.findViewById(R.id.rewardView));
        click(strip.getLayoutManager().findViewByPosition(strip.getAdapter().getItemCount() - 1));
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(liveId, String.valueOf(intent.getIntExtra("liveId", 0)));

        AnchorRewardRankActivity rank = Robolectric.buildActivity(AnchorRewardRankActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.recyclerView);
        // The wait includes the second row's name being bound, not only the item count, because
        // the rows read below need their texts.
        waitFor(() -> laidOut(list).getAdapter().getItemCount() >= 2 && list.getLayoutManager().findViewByPosition(1) != null
                && !text(list.getLayoutManager().findViewByPosition(1), R.id.tv_rank_name).isEmpty());
        List<String> names = new ArrayList<>();
        // last starts at Long.MAX_VALUE so the first row always passes. Each row's value, parsed
        // after stripping the 分贝 suffix, must not exceed the row above: 20, 5, 5 passes, while 5
        // then 20 fails.
        long last = Long.MAX_VALUE;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            long fenbei = Long.parseLong(text(row, R.id.tv_rank_fenbei).replace("分贝", ""));
            assertTrue(fenbei <= last);
            last = fenbei;
            names.add(text(row, R.id.tv_rank_name));
        }
        assertTrue(names.contains("听书人") && names.contains("小面包"));
    }

    // ---- a replay

    @Test
    public void aReplayPlaysItsVideo() throws Exception {
        // The first replay from the room list supplies both the video URL and the title used
        // below.
        JsonObject first = api("app_liveroomlist/0/0/6", null).getAsJsonArray("result").get(0).getAsJsonObject();
        String url = first.get("video_url").getAsString();
        // MediaInfo gives ShadowMediaPlayer a 3000 ms duration and a 10 ms preparation delay for
        // this exact data source, so the player can prepare the URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url), null),
                new ShadowMediaPlayer.MediaInfo(3000, 10));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("isPortrait", true)
                .putExtra("videoUrl", url).putExtra("liveTitle", first.get("title").getAsString());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        View screen = player.findViewById(R.id.videoPlayer);
        // texts collects only visible text, so the title must be shown on the player screen.
        assertTrue(texts(screen).contains(first.get("title").getAsString()));

        // After the play tap and 100 ms, neither the play label nor the error label may still be
        // visible.
        click(viewWithText(screen, "播放"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(!texts(screen).contains("播放") && !texts(screen).contains("播放错误，点击重试"));
    }

    // ---- starting a live, ending it

    @Test
    public void anAnchorStartsALiveForTheirGroupThatTheTabThenShowsItsMembers() throws Exception {
        // openPublish signs in anchor 10004 with camera and microphone granted.
        PublishLivingActivity publish = openPublish().get();
        ((EditText) publish.findViewById(R.id.edit_title)).setText("新的直播间");
        // With only a title filled in, starting is refused with the missing-cover toast.
        click(publish.findViewById(R.id.tv_start_live));
        assertEquals("请选择一张封面图", toast());

        chooseCover(publish);
        click(publish.findViewById(R.id.iv_permission_part));
        // The group picker must list the anchor's group before the live is started.
        waitFor(() -> rowWithText(laidOut((RecyclerView) publish.findViewById(R.id.recyclerView)), "声音小站的听友群") != null);
        click(publish.findViewById(R.id.tv_start_live));
        // The anchor's name appearing on the publish screen marks the live as started.
        waitFor(() -> text(publish, R.id.tv_anchor_name).equals("小站"));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.live_viewflipper).getVisibility());
        // The chat room id is read from Constants once the live is on. The tab must pass that same
        // id to a viewer as tim_group_id.
        String chatRoom = Constants.DEFAULT_LIVE_ROOM;
        assertTrue(!chatRoom.isEmpty());

        login("10001", "tok-10001");
        FragmentActivity tab = openLiveTab();
        View root = tab.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_live_status).equals("直播中"));
        click(root.findViewById(R.id.ll_live_main));
        Intent watch = shadowOf(tab).getNextStartedActivity();
        assertEquals(chatRoom, watch.getStringExtra("tim_group_id"));
        // On the server, status 1 marks this live as on air.
        assertEquals(1, api("app_liveroom_info/" + watch.getIntExtra("liveId", 0), null).getAsJsonObject("result")
                .get("status").getAsInt());
        // User 10002's on-air list must not contain this live.
        assertTrue(!api("app_index_living", "user_id=10002&apptoken=tok-10002").toString().contains("新的直播间"));
        // Ends the live on the server so it does not stay on air.
        api("stop_live", "user_id=10004&apptoken=tok-10004&live_id=" + watch.getIntExtra("liveId", 0));
    }

    @Test
    public void endingALiveShowsItsSummaryAndTellsTheListeners() throws Exception {
        // The controller is kept so the anchor's activity can be destroyed later in the test.
        ActivityController<PublishLivingActivity> anchor = openPublish();
        PublishLivingActivity publish = anchor.get();
        ((EditText) publish.findViewById(R.id.edit_title)).setText("短暂的直播");
        chooseCover(publish);
        click(publish.findViewById(R.id.tv_start_live));
        waitFor(() -> text(publish, R.id.tv_anchor_name).equals("小站"));
        signIn("10001", "tok-10001");
        WatchLivingActivity watch = enterRoom();
        say(watch, "主播晚上好");
        // The viewer's line must reach the anchor's message list through IM.
        assertEquals("主播晚上好", messages(publish).get(messages(publish).size() - 1).getContent());

        click(publish.findViewById(R.id.iv_close));
        // Ending needs the confirmation dialog: the close tap alone only raises it.
        click(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(publish::isFinishing);
        Intent intent = shadowOf(publish).getNextStartedActivity();
        assertEquals(LiveOverActivity.class.getName(), intent.getComponent().getClassName());
        // Status 2 on the server marks the live as ended, against 1 while it was on air.
        assertEquals(2, api("app_liveroom_info/" + intent.getIntExtra("liveId", 0), null).getAsJsonObject("result")
                .get("status").getAsInt());
        // The viewer's screen is checked for finishing, and for the ended toast, only after the
        // anchor's activity is destroyed.
        anchor.destroy();
        waitFor(watch::isFinishing);
        assertEquals("直播已结束", toast());

        LiveOverActivity over = Robolectric.buildActivity(LiveOverActivity.class, intent).setup().get();
        waitFor(() -> text(over, R.id.tv_anchor_name).equals("小站"));
        assertEquals(View.VISIBLE, over.findViewById(R.id.ll_live_result).getVisibility());
        // No gift was sent during this live, so the summary's reward count reads 0.
        assertEquals("0", text(over, R.id.tv_live_reward_num));
    }

    @Test
    public void backOnAirAsksBeforeEndingTheLive() throws Exception {
        PublishLivingActivity publish = openPublish().get();
        ((EditText) publish.findViewById(R.id.edit_title)).setText("按返回键的直播");
        chooseCover(publish);
        click(publish.findViewById(R.id.tv_start_live));
        waitFor(() -> text(publish, R.id.tv_anchor_name).equals("小站"));

        // A full back press, down then up, must only raise the confirmation and leave the screen
        // open.
        publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!publish.isFinishing());
        click(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(publish::isFinishing);
        Intent intent = shadowOf(publish).getNextStartedActivity();
        assertEquals(2, api("app_liveroom_info/" + intent.getIntExtra("liveId", 0), null).getAsJsonObject("result")
                .get("status").getAsInt());
    }

    // ---- a preview

    @Test
    public void aScheduledPreviewShowsAsTheNextPreviewAndGoesOnAirFromThere() throws Exception {
        PublishLivingActivity publish = openPublish().get();
        ((EditText) publish.findViewById(R.id.edit_title)).setText("下月评书开讲");
        chooseCover(publish);
        click(publish.findViewById(R.id.tv_forecast_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The preview date is 30 days ahead. %tF formats it as year-month-day, and the label must
        // show exactly that.
        day.add(Calendar.DAY_OF_MONTH, 30);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        click(picker.findViewById(R.id.tv_date_confirm));
        String date = String.format(Locale.ROOT, "%tF", day);
        assertEquals(date, text(publish, R.id.tv_forecast_time));
        click(publish.findViewById(R.id.tv_create_forecast));
        waitFor(publish::isFinishing);
        // A second preview 30 days after the first is created by user 10003. The tab must still
        // show the nearer one as the next preview.
        day.add(Calendar.DAY_OF_MONTH, 30);
        api("app_create_live", "user_id=10003&apptoken=tok-10003&title=later&preview_date=" + String.format(Locale.ROOT, "%tF", day));

        FragmentActivity tab = openLiveTab();
        View root = tab.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_live_name).equals("下月评书开讲"));
        assertEquals(date, text(root, R.id.tv_live_time));
        click(root.findViewById(R.id.ll_next_live));
        Intent intent = shadowOf(tab).getNextStartedActivity();
        // Opening the next preview from the tab builds the publish screen, which goes live at
        // once. Its intent carries live_id, not the liveId key used for watching.
        PublishLivingActivity quick = Robolectric.buildActivity(PublishLivingActivity.class, intent).setup().get();
        waitFor(() -> text(quick, R.id.tv_anchor_name).equals("小站"));
        int live = intent.getIntExtra("live_id", 0);
        // Going on air from the preview sets the server status to 1.
        assertEquals(1, api("app_liveroom_info/" + live, null).getAsJsonObject("result").get("status").getAsInt());
        api("stop_live", "user_id=10004&apptoken=tok-10004&live_id=" + live);
    }

    // ---- my live history

    @Test
    public void aLiveOfTheHistoryIsDeleted() throws Exception {
        // A live is created and stopped through the API so the history holds a finished one. The
        // Chinese title is URL-encoded for the form.
        String id = api("create_live", "user_id=10004&apptoken=tok-10004&title=" + Uri.encode("讲完的一场") + "&live_type=audio&view_type=0")
                .getAsJsonObject("result").get("live_id").getAsString();
        api("stop_live", "user_id=10004&apptoken=tok-10004&live_id=" + id);
        login("10004", "tok-10004");
        LiveRecordActivity history = Robolectric.buildActivity(LiveRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);
        waitFor(() -> rowWithText(laidOut(list), "讲完的一场") != null);

        // Each row has its own delete icon. The dialog that follows must be confirmed before
        // anything is deleted.
        click(rowWithText(list, "讲完的一场").findViewById(R.id.iv_del_live));
        click(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", toast());
        // The list must be non-empty, without the deleted title and still holding the seeded
        // preview. A list cleared by mistake therefore fails this check.
        waitFor(() -> laidOut(list).getAdapter().getItemCount() > 0 && rowWithText(list, "讲完的一场") == null
                && rowWithText(list, "评书专场预告") != null);
    }

    // ---- searching rooms

    @Test
    public void aSearchedRoomOpensByItsStatus() throws Exception {
        login("10001", "tok-10001");
        SearchLiveActivity search = Robolectric.buildActivity(SearchLiveActivity.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        // The search screen's first dialog must close before the query is typed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) search.findViewById(R.id.searchEdit)).setText("古城");
        click(search.findViewById(R.id.iv_search));
        waitFor(() -> rowWithText(laidOut(list), "聊聊雾中古城") != null);
        click(rowWithText(list, "聊聊雾中古城"));
        Intent watch = shadowOf(search).getNextStartedActivity();
        assertEquals(WatchLivingActivity.class.getName(), watch.getComponent().getClassName());
        // The on-air room opens the watch screen with id 301.
        assertEquals(301, watch.getIntExtra("liveId", 0));

        ((EditText) search.findViewById(R.id.searchEdit)).setText("评书专场");
        click(search.findViewById(R.id.iv_search));
        waitFor(() -> rowWithText(laidOut(list), "评书专场预告") != null);
        click(rowWithText(list, "评书专场预告"));
        // A preview that has not started shows a not-started toast.
        assertEquals("直播未开始", toast());
    }

    // ---- screens as the program opens them

    /** The live tab, as the main screen shows it (its host is MainActivity). */
    private static FragmentActivity openLiveTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and idle then runs the work it posted to the
        // main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeLiveFragment.getInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The room on air at the top of the live tab, entered from there. */
    private static WatchLivingActivity enterRoom() throws Exception {
        FragmentActivity tab = openLiveTab();
        View root = tab.getWindow().getDecorView();
        // Waits for the on-air label so the tap opens a room rather than the publish screen.
        waitFor(() -> text(root, R.id.tv_live_status).equals("直播中"));
        click(root.findViewById(R.id.ll_live_main));
        WatchLivingActivity watch = Robolectric.buildActivity(WatchLivingActivity.class, shadowOf(tab).getNextStartedActivity())
                .setup().get();
        // A non-empty anchor name marks the room info as loaded.
        waitFor(() -> !text(watch, R.id.tv_anchor_name).isEmpty());
        return watch;
    }

    /** The anchor 小站 opens "我要直播" from the live tab, camera and microphone allowed. */
    private static ActivityController<PublishLivingActivity> openPublish() throws Exception {
        signIn("10004", "tok-10004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity tab = openLiveTab();
        View root = tab.getWindow().getDecorView();
        // The main item reads 创建直播 for this anchor, so the tap below must start the publish
        // screen.
        waitFor(() -> text(root, R.id.tv_live_status).equals("创建直播"));
        click(root.findViewById(R.id.ll_live_main));
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(PublishLivingActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity, so a caller can destroy the screen.
        return Robolectric.buildActivity(PublishLivingActivity.class, intent).setup();
    }

    /** Logs in as LoginActivity does: the API token kept, and the IM log-in. */
    private static void signIn(String userId, String apptoken) {
        login(userId, apptoken);
        // Logs in to IM with the user id.
        TXIMUtil.getInstatnce().login(userId);
    }

    /** Taps the cover and picks a picture from the gallery. */
    private static void chooseCover(Activity publish) throws Exception {
        click(publish.findViewById(R.id.iv_cover));
        // picture and pick belong to ServerTest; the cover must be set before the publish screen
        // accepts a start.
        pick(publish, picture("直播封面"));
    }

    /**
     * Opens the input dialog through the content view, then fills and sends from whichever dialog
     * was shown last.
     */
    private static void say(Activity watch, String words) {
        click(watch.findViewById(R.id.tv_content));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_living_message)).setText(words);
        click(box.findViewById(R.id.tv_send_message));
    }

    private static DialogFragment openGiftPanel(FragmentActivity watch) throws Exception {
        click(watch.findViewById(R.id.live_liwu));
        // The panel is found by its fragment tag DF. It must be showing before its view is read.
        DialogFragment panel = (DialogFragment) watch.getSupportFragmentManager().findFragmentByTag("DF");
        // Waits until 8 gifts are bound, so pickGift can find any of them by its name.
        waitFor(() -> ((RecyclerView) panel.getView().findViewById(R.id.rv_gift)).getAdapter().getItemCount() == 8);
        return panel;
    }

    private static void pickGift(DialogFragment panel, String name) {
        // rowWithText returns null when no visible row shows the name.
        click(rowWithText(laidOut((RecyclerView) panel.getView().findViewById(R.id.rv_gift)), name));
    }

    /** Another user on their own phone: logged in to IM, in the room's chat room, listening. */
    private static List<String> listens(String userId, String chatRoom) {
        // heard is filled from the IM callback and read by the test after each UI action.
        List<String> heard = new ArrayList<>();
        TXIMUtil.getInstatnce().login(userId);
        TXIMUtil.getInstatnce().applyJoinGroup(chatRoom);
        // Each message is read as a text element from its first element.
        TIMManager.getInstance().addMessageListener(list -> {
            for (TIMMessage message : list) {
                heard.add(((TIMTextElem) message.getElement(0)).getText());
            }
            return false;
        });
        return heard;
    }

    @SuppressWarnings("unchecked")
    private static List<LiveMessage> messages(Activity room) {
        // Reads the adapter's data rather than rendered rows, so it needs no layout and includes
        // lines that have scrolled away.
        return ((BaseQuickAdapter<LiveMessage, ?>) ((RecyclerView) room.findViewById(R.id.recyclerview_message)).getAdapter())
                .getData();
    }

    // ---- the server's data

    private static JsonObject roomOnAir() throws Exception {
        // Resolves the first on-air room from the index list, then loads its full info by live_id.
        JsonObject top = api("app_index_living", "user_id=10001&apptoken=tok-10001").getAsJsonArray("result").get(0).getAsJsonObject();
        return api("app_liveroom_info/" + top.get("live_id").getAsString(), null).getAsJsonObject("result");
    }

    /** The user ids in a room. */
    private static List<String> viewers(JsonObject room) throws Exception {
        List<String> ids = new ArrayList<>();
        // The user list is under result.user_list. Ids are kept as strings so that contains works
        // with the test's ids.
        for (JsonElement user : api("app_live_userlist/" + room.get("live_id").getAsString(), null).getAsJsonObject("result")
                .getAsJsonArray("user_list")) {
            ids.add(user.getAsJsonObject().get("user_id").getAsString());
        }
        return ids;
    }

    private static long rewards(JsonObject room) throws Exception {
        // reward_num comes from the app_live_info endpoint, not app_liveroom_info.
        return api("app_live_info/" + room.get("live_id").getAsString(), null).getAsJsonObject("result").get("reward_num").getAsLong();
    }

    private static long balance(String userId, String token) throws Exception {
        // The balance field fenbei sits under results, plural, unlike the result key of the other
        // endpoints.
        return api("fmapp_user", "user_id=" + userId + "&apptoken=" + token).getAsJsonObject("results").get("fenbei").getAsLong();
    }

    /** GET (form null) or POST a form to the server, as the app reaches it. */
    private static JsonObject api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://live.example/api/" + path).openConnection();
        // A non-null form switches the request to POST with a URL-encoded UTF-8 body. The body is
        // written before getInputStream sends the request.
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a failing call fails
        // the test instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The body is read in 4096-byte chunks into a buffer and then parsed as UTF-8 text.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The reply must be a JSON object: getAsJsonObject throws on an array or a primitive.
            return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
        }
    }

    // ---- views

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The live tab is recognised by its refresh layout. Its outer list is laid out first so
        // that views inside the list's rows exist.
        View tab = root.findViewById(R.id.refreshLayout);
        if (tab != null) {
            laidOut((RecyclerView) root.findViewById(R.id.recyclerView));
        }
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays a list out on a tall screen, so that all its rows are there. */
    private static RecyclerView laidOut(RecyclerView list) {
        // The list is measured at exactly 1080 by 8000 and laid out in that same box. A
        // RecyclerView binds only the rows that fit, so the height decides which positions can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The replay grid: the nested list in the live tab's second row. */
    private static RecyclerView replays(View root) {
        // The outer list's position 1 is the row that holds the grid, and the cast expects that
        // row to be a RecyclerView itself.
        RecyclerView tab = laidOut((RecyclerView) root.findViewById(R.id.recyclerView));
        return laidOut((RecyclerView) tab.getLayoutManager().findViewByPosition(1));
    }

    /** The row of a list that shows a text, or null. */
    private static View rowWithText(RecyclerView list, String text) {
        // Looks only at attached children, so a list must be laid out before it is searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View viewWithText(View root, String text) {
        // Depth-first search for the first visible TextView whose whole text equals the given
        // text. Partial matches do not count.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown in a view and its children. */
    private static List<String> texts(View root) {
        List<String> l = new ArrayList<>();
        // A view that is invisible or gone adds nothing, and its children are skipped with it.
        if (root.getVisibility() != View.VISIBLE) {
            return l;
        }
        if (root instanceof TextView) {
            l.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                l.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return l;
    }
}

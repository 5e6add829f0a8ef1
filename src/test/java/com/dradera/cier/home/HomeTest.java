/*
 * Tests the home tab and the anchor host tab by hosting each fragment alone in a plain
 * FragmentActivity, waiting for the server's replies to fill it, then following taps into the
 * screens they start. Each follow-on screen is built from the intent the previous activity
 * started, read through Robolectric's shadow. Lists and the banner only create their item views
 * once measured and laid out, so the helpers lay views out at a fixed 1080-pixel width before
 * reading or tapping rows. The controller of the last hosted activity is kept in a static field so
 * a test can cycle it as if another screen had covered it and closed.
 */
package com.dradera.cier.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AboutAnchorActivity;
import com.dradera.cier.activity.AnchorInfoActivity;
import com.dradera.cier.activity.AnchorMemberActivity;
import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.activity.LabelSearchBookActivity;
import com.dradera.cier.activity.MoreAnchorNewsActivity;
import com.dradera.cier.activity.MoreAnchorTriviaActivity;
import com.dradera.cier.activity.MoreBookActivity;
import com.dradera.cier.activity.NewsDetailActivity;
import com.dradera.cier.activity.WebViewActivity;
import com.dradera.cier.bean.AnchorInfoData;
import com.dradera.cier.fragment.AnchorHostFragment;
import com.dradera.cier.fragment.HomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The home tab and the anchor host tab, as the main screen shows them, and the screens they open.
 */
public class HomeTest extends ServerTest {

    /** The activity host() shows its tab in, to cover and show it again. */
    private static ActivityController<FragmentActivity> shown;

    /** Shows a tab fragment in an activity, as the main screen's pager does. */
    private static FragmentActivity host(Fragment fragment) {
        // Each call replaces the static controller, so only the latest hosted activity can be
        // cycled.
        shown = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = shown.get();
        // commitNow adds the fragment synchronously into the content frame, so its views exist
        // when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        // Looks up from the decor view, reaching the hosted fragment's views as well as the
        // activity's own.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void layOut(View view) {
        // Width is exactly 1080 while height may grow up to 1920, then layout uses the measured
        // height; in a list taller than that only the rows that fit are bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Lays the list out and taps its row. */
    private static void clickRow(RecyclerView list, int position) {
        layOut(list);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // click would then throw.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String rowTitle(RecyclerView list, int position) {
        layOut(list);
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_book_name);
    }

    /** The home tab with its replies in. */
    private static FragmentActivity home() throws Exception {
        // Every media source reports a 60000 ms duration with no preparation delay, so the
        // featured preview can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        FragmentActivity activity = host(HomeFragment.getInstance());
        BGABanner banner = activity.findViewById(R.id.banner);
        RecyclerView books = activity.findViewById(R.id.recyclerView);
        // The banner's view list is null until its data arrives; waiting for five pages, three
        // books and the first title gives callers a fully answered tab.
        waitFor(() -> banner.getViews() != null && banner.getViews().size() == 5 && books.getAdapter().getItemCount() == 3
                && text(activity, R.id.tv_book_name).equals("悬案笔记"));
        return activity;
    }

    /** Taps the banner page at the position, as the banner reports it. */
    private static Intent clickBanner(FragmentActivity activity, int position) {
        BGABanner banner = activity.findViewById(R.id.banner);
        // Laid out before and after the page switch, so the banner has a size and the item view
        // taken at the new position comes from a fresh layout.
        layOut(activity.getWindow().getDecorView());
        banner.setCurrentItem(position);
        layOut(activity.getWindow().getDecorView());
        click(banner.getItemView(position));
        // Null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homePageShowsItsPartsAndPlaysTheFeaturedPreview() throws Exception {
        FragmentActivity activity = home();
        // The news view keeps its lines in its first child, where two entries are expected.
        ViewGroup news = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tv_home_news)).getChildAt(0);
        waitFor(() -> news.getChildCount() == 2 && activity.findViewById(R.id.ll_live_status).getVisibility() == View.VISIBLE);
        assertEquals("周六晚八点直播", ((TextView) news.getChildAt(0)).getText().toString());
        assertEquals("0 订阅", text(activity, R.id.tv_subscribe_num));
        assertEquals("悬案笔记", rowTitle(activity.findViewById(R.id.recyclerView), 0));

        View play = activity.findViewById(R.id.iv_book_play);
        assertFalse(play.isSelected());
        // Each tap flips the play button's selected state: off, on, then off again.
        click(play);
        assertTrue(play.isSelected());
        click(play);
        assertFalse(play.isSelected());

        click(news);
        // Tapping the news block starts the article screen with the first entry's title.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("周六晚八点直播", intent.getStringExtra("newsTitle"));
    }

    @Test
    public void aLinkBannerOpensItsWebPage() throws Exception {
        // Banner position 3 is expected to hold a link page.
        Intent intent = clickBanner(home(), 3);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("阿木的小店", text(web, R.id.titleBarText));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the end of the URL is checked; fetch then loads the page to check its heading and a
        // listed book.
        assertTrue(url.endsWith("/media/store-1772.html"));
        String page = new String(fetch(url), "UTF-8");
        assertTrue(page.contains("<h1>阿木的小店</h1>") && page.contains("<li>雾中古城"));
    }

    @Test
    public void moreBooksListsAllBooksOfTheAnchor() throws Exception {
        FragmentActivity activity = home();
        click(activity.findViewById(R.id.iv_more_book));
        MoreBookActivity more = Robolectric.buildActivity(MoreBookActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // The anchor has three books; the third row must open book "102".
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("悬案笔记", rowTitle(list, 0));
        clickRow(list, 2);
        Intent book = shadowOf(more).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("102", book.getStringExtra("book_id"));
    }

    @Test
    public void aTagBannerListsItsBooksInTheOrderChosen() throws Exception {
        Intent intent = clickBanner(home(), 2);
        LabelSearchBookActivity tag = Robolectric.buildActivity(LabelSearchBookActivity.class, intent).setup().get();
        assertEquals("悬疑专区", text(tag, R.id.titleBar));
        RecyclerView list = tag.findViewById(R.id.recyclerView);
        waitFor(() -> text(tag, R.id.tv_count).equals("共2个") && list.getAdapter().getItemCount() == 2);
        assertEquals("悬案笔记", rowTitle(list, 0));

        // Choosing the second order label re-sorts the two books, so the first row becomes the
        // other title.
        click(tag.findViewById(R.id.tv_label_2));
        waitFor(() -> rowTitle(list, 0).equals("雾中古城"));
        assertEquals("悬案笔记", rowTitle(list, 1));

        // both books are shown: asking for more says there is none
        ((SmartRefreshLayout) tag.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Idling 100 ms lets the load-more request run and its toast show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("暂无更多数据啦", toast());
    }

    @Test
    public void aPlayerBannerOpensTheAnchorWithHisBooksAndMembers() throws Exception {
        Intent intent = clickBanner(home(), 4);
        AnchorInfoActivity anchor = Robolectric.buildActivity(AnchorInfoActivity.class, intent).setup().get();
        RecyclerView books = anchor.findViewById(R.id.recyclerView);
        waitFor(() -> text(anchor, R.id.tv_anchor_name).equals("阿木") && books.getAdapter().getItemCount() == 3);
        clickRow(books, 0);
        // The first row of the anchor's own list opens book "104".
        assertEquals("104", shadowOf(anchor).getNextStartedActivity().getStringExtra("book_id"));

        // The member screen takes its anchor from an AnchorInfoData extra, built here with only
        // the id and name set.
        AnchorInfoData info = new AnchorInfoData();
        info.results = new AnchorInfoData.ResultsBean();
        info.results.anchor_id = "1772";
        info.results.anchor_name = "阿木";
        AnchorMemberActivity members = Robolectric.buildActivity(AnchorMemberActivity.class,
                new Intent().putExtra("AnchorInfoData", info)).setup().get();
        RecyclerView list = members.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("小站", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_anchor_name));
    }

    @Test
    public void anchorHostPageShowsTheAnchorAndOpensAboutHim() throws Exception {
        FragmentActivity activity = host(AnchorHostFragment.getInstance());
        RecyclerView news = activity.findViewById(R.id.rc_anchor_news);
        // The wait covers the name, two news items and both the movie and opera sections turning
        // visible.
        waitFor(() -> text(activity, R.id.tv_anchor_name).equals("阿木") && news.getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.ll_anchor_movie).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ll_anchor_opera).getVisibility() == View.VISIBLE);
        assertEquals("录音棚花絮", text(activity, R.id.tv_video_name));

        click(activity.findViewById(R.id.tv_about_anchor));
        AboutAnchorActivity about = Robolectric.buildActivity(AboutAnchorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("关于他", text(about, R.id.titleBar));
        assertEquals("专注悬疑与历史故事的主播。", text(about, R.id.tv_anchor_description));
        shown.pause().stop().restart().resume(); // 关于他 is closed: the side-lights video still plays
        ArrayList<View> start = new ArrayList<>();
        // The player's start control is found by its text; a tap hides it once playback begins,
        // which the wait checks.
        activity.findViewById(R.id.videoPlayer).findViewsWithText(start, "播放", View.FIND_VIEWS_WITH_TEXT);
        click(start.get(0));
        waitFor(() -> start.get(0).getVisibility() == View.GONE);

        // The trivia screen must show the same video title as the host tab.
        click(activity.findViewById(R.id.more_anchor_trivia));
        MoreAnchorTriviaActivity trivia = Robolectric.buildActivity(MoreAnchorTriviaActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("录音棚花絮", text(trivia, R.id.tv_video_name));

        click(activity.findViewById(R.id.more_anchor_news));
        MoreAnchorNewsActivity more = Robolectric.buildActivity(MoreAnchorNewsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView all = more.findViewById(R.id.recyclerView);
        // The full news list holds the same two items as the tab.
        waitFor(() -> all.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aNewsItemOfTheAnchorPageOpensTheArticle() throws Exception {
        FragmentActivity activity = host(AnchorHostFragment.getInstance());
        RecyclerView news = activity.findViewById(R.id.rc_anchor_news);
        waitFor(() -> news.getAdapter().getItemCount() == 2);
        // Tapping the first news row starts the article screen.
        clickRow(news, 0);

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("周六晚八点直播", text(detail, R.id.titleBar));
        WebView web = detail.findViewById(R.id.webView);
        // The article body is loaded as data with a base URL after its reply, so the test waits
        // for it and compares the exact HTML.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>周六晚八点和大家聊聊《雾中古城》的创作。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}

/*
 * Drives the second set of app screens end to end under Robolectric against the test server from
 * ServerTest: book and album search, album ranking, latest albums, guess-you-like, topic lists,
 * the tabbed home fragment and the log screen. Each test builds a real activity, waits until its
 * asynchronous load has filled views, then reads rows, taps them and checks the next started
 * intent. The helpers share one pattern: force a layout so RecyclerView rows are bound, and idle
 * the main looper so posted work runs before asserting.
 */
package com.dradera.cier.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.AlbumRankActivity;
import com.dradera.cier.activity.AllLabelsActivity;
import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.activity.GuessLikeActivity;
import com.dradera.cier.activity.LatestAlbumActivity;
import com.dradera.cier.activity.MyTestActivity;
import com.dradera.cier.activity.SearchAlbumActivity;
import com.dradera.cier.activity.SearchBookActivity;
import com.dradera.cier.activity.SpecialBookActivity;
import com.dradera.cier.activity.SpecialBookListActivity;
import com.dradera.cier.adapter.GuessLikeAdapter;
import com.dradera.cier.bean.ListenBean;
import com.dradera.cier.fragment.HomePageFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Screens of the other version: search, ranking, latest and guess-you-like, topics, the old tabbed home. */
public class OtherVersionTest extends ServerTest {

    /**
     * Casts without checking, so the view must be a TextView or a subclass such as EditText.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Lays the list out and returns the row view at this position. */
    private static View row(RecyclerView list, int position) {
        // Rows are only bound after measure and layout; width is fixed at 1080 and height capped
        // at 5000, so only positions that fit within those 5000 pixels get a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Returns null-derived failure if the position was not laid out, which is why tests call
        // this inside waitFor conditions until the row exists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        // Clicks usually post work to the main looper; idling it makes started activities, toasts
        // and dialogs visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the 100 ms the screens wait before they load more. */
    private static void loadMore(Activity activity, int id) {
        ((RefreshLayout) activity.findViewById(id)).autoLoadMore();
        // Idling 200 ms covers the 100 ms delay with a margin, so the load and its toast or dialog
        // have happened on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void searchingBooksListsTheMatchesAndOpensTheBook() throws Exception {
        SearchBookActivity search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        RecyclerView words = search.findViewById(R.id.rc_search_word);
        // Position 0 holds the heading row, so more than one item means words have arrived after
        // it.
        waitFor(() -> words.getAdapter().getItemCount() > 1);
        assertEquals("热门搜索", text(row(words, 0)));

        EditText edit = search.findViewById(R.id.editText);
        edit.setText("古城");
        // Fires the editor action as if the keyboard's search key were pressed, running whatever
        // listener the screen set on the field.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rc_search_result);
        // Count alone is not enough: the result list may still be hidden or its row unbound, so
        // all three are awaited together.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getVisibility() == View.VISIBLE
                && row(results, 0).findViewById(R.id.tv_book_name) != null);
        assertEquals("雾中古城", text(row(results, 0).findViewById(R.id.tv_book_name)));

        tap(row(results, 0));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), intent.getComponent().getClassName());
        // This screen passes book_id as a String; other screens below pass an int, so each
        // assertion reads the extra in the type that screen uses.
        assertEquals("101", intent.getStringExtra("book_id"));
    }

    @Test
    public void searchingAlbumsFindsThemAndTheServerKeepsMyKeyword() throws Exception {
        // The keyword must be kept per user on the server, so a user is logged in before
        // searching.
        login("10002", "tok-10002");
        SearchAlbumActivity search = Robolectric.buildActivity(SearchAlbumActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.oneView);
        // Lets the first load finish filling oneView before the search starts.
        waitFor(() -> hot.getChildCount() > 0);

        ((EditText) search.findViewById(R.id.searchEdit)).setText("评书");
        tap(search.findViewById(R.id.iv_search));
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // A successful search hides scrollView, unlike the empty-keyword case below where it stays
        // visible.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && search.findViewById(R.id.scrollView).getVisibility() == View.GONE
                && row(results, 0).findViewById(R.id.tv_book_name) != null);
        assertEquals("评书三国", text(row(results, 0).findViewById(R.id.tv_book_name)));

        // A newly built screen is checked, so the keyword at child 0 of twoView has to come back
        // from the earlier search rather than from the first screen's views.
        SearchAlbumActivity again = Robolectric.buildActivity(SearchAlbumActivity.class).setup().get();
        ViewGroup mine = again.findViewById(R.id.twoView);
        waitFor(() -> mine.getChildCount() > 0);
        assertEquals("评书", text(mine.getChildAt(0)));
    }

    @Test
    public void searchingAlbumsWithoutAKeywordAsksForOne() throws Exception {
        SearchAlbumActivity search = Robolectric.buildActivity(SearchAlbumActivity.class).setup().get();
        tap(search.findViewById(R.id.iv_search));
        assertEquals("请输入搜索关键字", toast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void theAlbumRankingListsTheMostPlayedFirstAndStopsAtTheEnd() throws Exception {
        AlbumRankActivity rank = Robolectric.buildActivity(AlbumRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        // Four rows are expected; the load-more below then reports no more data, so the whole
        // ranking fits in the first page.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && row(list, 0).findViewById(R.id.tv_rank) != null);
        assertEquals("作品排行", text(rank, R.id.titleBarText));
        assertEquals("1", text(row(list, 0).findViewById(R.id.tv_rank)));
        assertEquals("大唐夜行", text(row(list, 0).findViewById(R.id.tv_book_name)));
        loadMore(rank, R.id.refreshLayout);
        assertEquals("暂无更多的数据啦", toast());

        tap(row(list, 0));
        // getIntExtra falls back to 0 when the extra is missing or not an int, so 102 proves an
        // int id was sent.
        assertEquals(102, shadowOf(rank).getNextStartedActivity().getIntExtra("book_id", 0));
    }

    @Test
    public void latestAlbumsComeNewestFirstAndGuessYouLikeLeavesOutWhatIHave() throws Exception {
        LatestAlbumActivity latest = Robolectric.buildActivity(LatestAlbumActivity.class).setup().get();
        RecyclerView list = latest.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && row(list, 0).findViewById(R.id.tv_book_name) != null);
        assertEquals("悬案笔记", text(row(list, 0).findViewById(R.id.tv_book_name)));
        tap(row(list, 0));
        assertEquals(104, shadowOf(latest).getNextStartedActivity().getIntExtra("book_id", 0));

        login("10001", "tok-10001");
        GuessLikeActivity guess = Robolectric.buildActivity(GuessLikeActivity.class).setup().get();
        RecyclerView liked = guess.findViewById(R.id.recyclerView);
        // Waits on the adapter's data rather than a row, because the loop below reads that data.
        waitFor(() -> !((GuessLikeAdapter) liked.getAdapter()).getData().isEmpty());
        List<ListenBean.BooksBean> books = ((GuessLikeAdapter) liked.getAdapter()).getData();
        for (ListenBean.BooksBean book : books) {
            assertTrue(book.getBook_id() != 102); // the album this user keeps among their favourites
        }
        tap(row(liked, 0));
        // The tapped row at position 0 must open the same book as element 0 of the data.
        assertEquals(books.get(0).getBook_id(), shadowOf(guess).getNextStartedActivity().getIntExtra("book_id", 0));
    }

    @Test
    public void aSpecialTopicListsItsBooksPageByPage() throws Exception {
        SpecialBookActivity topics = Robolectric.buildActivity(SpecialBookActivity.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.tv_title) != null);
        assertEquals("历史专题", text(row(list, 0).findViewById(R.id.tv_title)));
        tap(row(list, 0));
        Intent intent = shadowOf(topics).getNextStartedActivity();
        assertEquals("12", intent.getStringExtra("channelId"));

        // Reusing the started intent gives the list screen exactly the extras the topic screen
        // sent, including channelId 12.
        SpecialBookListActivity books = Robolectric.buildActivity(SpecialBookListActivity.class, intent).setup().get();
        assertEquals("历史专题", text(books, R.id.titleBar));
        RecyclerView bookList = books.findViewById(R.id.recyclerView);
        waitFor(() -> row(bookList, 0).findViewById(R.id.tv_book_name) != null);
        assertEquals("大唐夜行", text(row(bookList, 0).findViewById(R.id.tv_book_name)));
        loadMore(books, R.id.refreshLayout);
        // The first load-more shows a dialog; the second is only triggered once that dialog has
        // closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        loadMore(books, R.id.refreshLayout);
        assertEquals("暂无更多数据啦", toast());
        // Still one row after both load-more calls, so neither call appended rows.
        assertEquals(1, bookList.getAdapter().getItemCount());

        tap(row(bookList, 0));
        assertEquals("102", shadowOf(books).getNextStartedActivity().getStringExtra("book_id"));
    }

    @Test
    public void theOldTabbedHomeShowsTheTagsAndTheChosenLabelComesBack() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment home = new HomePageFragment();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = host.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals("有声小说", pages.getPageTitle(1));
        // Page fragments are created lazily; the count label on page 0 is read once its view
        // exists and shows four items.
        waitFor(() -> pages.getItem(0).getView() != null
                && text(pages.getItem(0).getView().findViewById(R.id.tv_count)).equals("共4个"));

        tap(host.findViewById(R.id.iv_all_tags));
        Intent pick = shadowOf(host).getNextStartedActivity();
        // Building the labels screen from the started intent lets receiveResult below match the
        // result to that request.
        AllLabelsActivity labels = Robolectric.buildActivity(AllLabelsActivity.class, pick).setup().get();
        RecyclerView grid = labels.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(row(grid, 2));
        assertTrue(labels.isFinishing());
        assertEquals("相声评书", shadowOf(labels).getResultIntent().getStringExtra("label"));

        shadowOf(host).receiveResult(pick, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        // The label tapped at grid position 2 moves the pager to page 2, whose count label then
        // shows one item.
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> pages.getItem(2).getView() != null
                && text(pages.getItem(2).getView().findViewById(R.id.tv_count)).equals("共1个"));
    }

    @Test
    public void theLogScreenShowsTheTextItIsGiven() {
        // The text given in the content extra is what tv_text must show.
        MyTestActivity log = Robolectric.buildActivity(MyTestActivity.class,
                new Intent().putExtra("content", "request ok")).setup().get();
        assertEquals("日志打印", text(log, R.id.titleBarText));
        assertEquals("request ok", text(log, R.id.tv_text));
    }
}

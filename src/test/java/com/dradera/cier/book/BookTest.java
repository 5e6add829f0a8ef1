/*
 * Drives the book page and its chapter list through Robolectric after logging in as a numbered
 * user. openBook builds BookInfoActivity for a book id and waits for chapters. The static helpers
 * chapters, adapter, tapChapter, sheetWith and text are also used by PlayerTest and
 * CompilationTest. The tests subscribe, buy chapters from a bottom dialog and batch-download a
 * book, then check the files on disk and the downloads screen. After each tap the main looper is
 * idled, so the posted work runs before the asserts.
 */
package com.dradera.cier.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.ServerTest;
import com.dradera.cier.activity.BatchLoadBookActivity;
import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.activity.DownBookActivity;
import com.dradera.cier.adapter.BookInfoListAdapter;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.fragment.BookInfoListFragment;
import com.dradera.cier.fragment.DownOverFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The book page and subscribing, buying chapters, downloading a book's chapters. */
// the book page talks https; with Robolectric's Conscrypt provider the JDK's TLS cannot start
public class BookTest extends ServerTest {

    /**
     * Passes the id as the "book_id" string extra and returns only once the chapter list has an
     * adapter holding at least one row, so callers can index chapters right away.
     */
    static BookInfoActivity openBook(String bookId) throws Exception {
        BookInfoActivity page = Robolectric.buildActivity(BookInfoActivity.class,
                new Intent().putExtra("book_id", bookId)).setup().get();
        waitFor(() -> chapters(page).getAdapter() != null && adapter(page).getData().size() > 0);
        return page;
    }

    /**
     * Takes the first BookInfoListFragment that already has a view, skipping fragments not yet
     * inflated; a page with no such fragment ends the test with an AssertionError.
     */
    static RecyclerView chapters(BookInfoActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookInfoListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no chapter list");
    }

    static BookInfoListAdapter adapter(BookInfoActivity page) {
        return (BookInfoListAdapter) chapters(page).getAdapter();
    }

    /** Taps the chapter row at this position, as a finger would (rows are guarded against fast taps). */
    static void tapChapter(BookInfoActivity page, int position) throws Exception {
        Thread.sleep(1000);
        RecyclerView list = chapters(page);
        // Without a layout pass no rows exist, findViewHolderForAdapterPosition returns null and
        // the click throws, so the position must fall among the rows that fit in 4000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top once it shows the view with this id. */
    static View sheetWith(int id) throws Exception {
        // Waiting for the id, not just for any showing dialog, makes sure the wanted sheet is the
        // latest dialog before its view is returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void subscribingToABookIsStoredAndShowsOnReload() throws Exception {
        login("10003", "tok-10003");
        BookInfoActivity page = openBook("101");
        assertEquals("雾中古城", text(page, R.id.tv_book_name));
        assertEquals(12, adapter(page).getData().size());
        assertEquals("+ 订阅", text(page, R.id.tv_subscribe));
        assertEquals("已订阅0人", text(page, R.id.tv_share_num));

        Thread.sleep(1000);
        page.findViewById(R.id.tv_subscribe).performClick();
        waitFor(() -> text(page, R.id.tv_subscribe).equals("已订阅") && text(page, R.id.tv_share_num).equals("已订阅1人"));

        // A second page for the same book must show the subscribed state, so that state has to
        // load again rather than carry over from the first page's views.
        BookInfoActivity again = openBook("101");
        waitFor(() -> text(again, R.id.tv_subscribe).equals("已订阅"));
    }

    @Test
    public void buyingAChapterTakesItsPriceFromTheBalance() throws Exception {
        login("10001", "tok-10001");
        BookInfoActivity page = openBook("101");
        assertEquals("unpay", adapter(page).getData().get(10).pay_status);

        tapChapter(page, 10);
        View sheet = sheetWith(R.id.tv_buy);
        assertEquals("价格: 2 分贝", text(sheet, R.id.tv_price));
        double before = balance(sheet);
        sheet.findViewById(R.id.tv_buy).performClick();
        assertEquals("购买成功", toast());
        waitFor(() -> "pay".equals(adapter(page).getData().get(10).pay_status));

        tapChapter(page, 11);
        // sheetWith returns the latest dialog's decor view, so waiting until it differs from the
        // first sheet makes the balance below come from the new sheet.
        waitFor(() -> sheetWith(R.id.tv_buy) != sheet);
        // The second sheet must show exactly the price less, e.g. 500.0 before gives 498.0, within
        // 0.001.
        assertEquals(before - 2, balance(sheetWith(R.id.tv_buy)), 0.001);
    }

    /** The balance a buy sheet shows ("余额: 500.0 分贝"). */
    private static double balance(View sheet) {
        // Strips every character but digits and dots, so "余额: 500.0 分贝" gives "500.0"; the label
        // must hold only one number.
        return Double.parseDouble(text(sheet, R.id.tv_balance).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void buyingWithTooSmallABalanceIsRefused() throws Exception {
        login("10002", "tok-10002");
        BookInfoActivity page = openBook("102");
        tapChapter(page, 1);
        View sheet = sheetWith(R.id.tv_buy);
        assertEquals("价格: 30 分贝", text(sheet, R.id.tv_price));
        sheet.findViewById(R.id.tv_buy).performClick();
        assertEquals("余额不足,请先充值！", toast());
    }

    @Test
    public void batchDownloadFetchesTheChaptersIntoTheAppFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("10001", "tok-10001");
        BookInfoActivity page = openBook("103");
        Thread.sleep(1000);
        // The download icon lies outside the chapter list, so it is looked up from the list's root
        // view.
        chapters(page).getRootView().findViewById(R.id.iv_download_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toBatch = shadowOf(page).getNextStartedActivity();
        assertEquals(BatchLoadBookActivity.class.getName(), toBatch.getComponent().getClassName());

        // Built from the started intent, so the batch screen gets the extras the book page put
        // there.
        BatchLoadBookActivity batch = Robolectric.buildActivity(BatchLoadBookActivity.class, toBatch).setup().get();
        batch.findViewById(R.id.ll_all_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        batch.findViewById(R.id.ll_down_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(batch).getNextStartedActivity() == null) {
            // on mobile data the screen asks first
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            dialog.findViewsWithText(found, "继续下载", View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText can match more than one view, and the last match is the one
            // tapped.
            found.get(found.size() - 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        File dir = new File(Constants.AUDIO_DIR + "评书三国/");
        // Finished when the book's folder holds three files, the first longer than 44 bytes and
        // the third the same length as the first.
        waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 3
                && dir.listFiles()[0].length() > 44 && dir.listFiles()[2].length() == dir.listFiles()[0].length());
        waitFor(() -> {
            // A fresh downloads screen is built on each attempt so each check reads the list as
            // loaded then; false keeps the wait going when no matching fragment is found.
            DownBookActivity downs = Robolectric.buildActivity(DownBookActivity.class,
                    new Intent().putExtra("book_id", 103)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : downs.getSupportFragmentManager().getFragments()) {
                // Any DownIngFragment is skipped; the first other DownOverFragment must list all
                // three chapters.
                if (f instanceof DownOverFragment && !(f instanceof com.dradera.cier.fragment.DownIngFragment)) {
                    return ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3;
                }
            }
            return false;
        });
    }
}

/*
 * Shows each album in the download table together with how many of its chapter downloads are
 * finished and how many are still running, and opens that album's download screen on tap. load()
 * reads the album rows from the greenDAO database. For each row it tallies states from the
 * download manager's in-memory list. A LoadSuccEvent received on the main thread triggers
 * refresh().
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.database.Cursor;

import com.dradera.cier.CIERApplication;
import com.dradera.cier.activity.DownBookActivity;
import com.dradera.cier.event.LoadSuccEvent;
import com.dradera.cier.service.xutilsdownload.DownloadInfo;
import com.dradera.cier.storage.database.GreenDaoManager;
import com.lidroid.xutils.http.HttpHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载 (the Mine page): the books with downloads, from the app's database (the download list the
 * batch-download screens fill), each with how many of its chapters are downloaded; a tap opens
 * the book's downloads.
 */
public class MyDownloadFragment extends LibraryFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoadSuccEvent event) {
        refresh();
    }

    @Override
    protected List<Book> load() {
        List<Book> books = new ArrayList<>();
        // Album id, name and cover are read by column index 0, 1 and 2, so the select list must
        // keep this order.
        Cursor cursor = GreenDaoManager.getInstance().getDatabase()
                .rawQuery("SELECT ALBUM_ID, ALBUM_NAME, ALBUM_COVER FROM DOWN_LOAD_BEAN ORDER BY ALBUM_ID", null);
        try {
            while (cursor.moveToNext()) {
                int bookId = cursor.getInt(0);
                int done = 0;
                int loading = 0;
                // Every row scans the whole download list. A CANCELLED download counts in neither
                // tally. For example, album 7 with states SUCCESS, SUCCESS and LOADING gives done
                // 2 and loading 1.
                for (DownloadInfo info : CIERApplication.downloadManager.getDownloadInfoList()) {
                    if (info.getAlbumId() == bookId) {
                        if (info.getState() == HttpHandler.State.SUCCESS) {
                            done++;
                        } else if (info.getState() != HttpHandler.State.CANCELLED) {
                            loading++;
                        }
                    }
                }
                // The in-progress part is appended only when loading is above zero, so an album
                // with no running downloads shows just its finished count.
                String text = "已下载" + done + "集" + (loading > 0 ? "，" + loading + "集下载中" : "");
                books.add(book(bookId, cursor.getString(1), cursor.getString(2), text));
            }
        } finally {
            // Closing in finally releases the cursor even when the loop throws.
            cursor.close();
        }
        return books;
    }

    @Override
    protected void open(Book book) {
        // The book id is passed as an int extra under "book_id".
        startActivity(new Intent(activity, DownBookActivity.class).putExtra("book_id", book.book_id));
    }
}

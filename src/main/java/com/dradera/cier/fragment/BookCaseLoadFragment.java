package com.dradera.cier.fragment;

import android.content.Intent;

import com.dradera.cier.activity.DownLoadActivity;

/**
 * 已下载 (the bookcase): the same list as the Mine page's downloads; a tap opens the album's
 * downloads.
 */
public class BookCaseLoadFragment extends MyDownloadFragment {

    @Override
    protected void open(Book book) {
        startActivity(new Intent(activity, DownLoadActivity.class).putExtra("book_id", book.book_id));
    }
}

package com.dradera.cier.fragment;

import android.content.Intent;

import com.dradera.cier.activity.PlayAlbumActivity;

/**
 * 历史记录 (the bookcase): the same list as the Mine page's history; a tap opens the album's player.
 */
public class BookCaseHistoryFragment extends MyHistoryFragment {

    @Override
    protected void open(Book book) {
        startActivity(new Intent(activity, PlayAlbumActivity.class).putExtra("book_id", book.book_id));
    }
}

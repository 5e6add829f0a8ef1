package com.dradera.cier.fragment;

import android.content.Intent;

import com.dradera.cier.activity.AlbumDetailActivity;

/**
 * 收藏 (the bookcase): the same list as the Mine page's subscriptions; a tap opens the album page.
 */
public class BookCaseFavFragment extends MySubscribeFragment {

    @Override
    protected void open(Book book) {
        startActivity(new Intent(activity, AlbumDetailActivity.class).putExtra("book_id", book.book_id));
    }
}

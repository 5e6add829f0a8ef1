package com.dradera.cier.fragment;

import android.content.Intent;

import com.dradera.cier.activity.AlbumDetailActivity;

/**
 * 已购买 (the bookcase): the same list as the Mine page's purchases; a tap opens the album page.
 */
public class BookCasePurchasedFragment extends MyBuyFragment {

    @Override
    protected void open(Book book) {
        startActivity(new Intent(activity, AlbumDetailActivity.class).putExtra("book_id", book.book_id));
    }
}

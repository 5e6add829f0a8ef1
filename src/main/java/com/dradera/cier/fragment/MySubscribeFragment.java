package com.dradera.cier.fragment;

import android.content.Intent;

import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.BookInfoData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 订阅 (the Mine page): the books the user subscribed to. No request lists them, so the list is
 * kept from the book pages the app shows: each page posts its book, and the book is in the list
 * while its page last said it was subscribed.
 */
public class MySubscribeFragment extends LibraryFragment {

    static final String LIST = "subscribed";

    /** A book page of the book line: fav_info 0 means subscribed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean info) {
        keep(LIST, book(Integer.parseInt(info.book_id), info.book_name, info.book_cover, info.anchor), info.fav_info == 0);
    }

    /** An album page of the album line: fav_info 1 means in the favourites. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AlbumDetailBean.BookInfoBean info) {
        keep(LIST, book(info.getBook_id(), info.getBook_name(), info.getBook_cover(), info.getAnchor()),
                info.getFav_info() == 1);
    }

    @Override
    protected List<Book> load() {
        return stored(LIST);
    }

    @Override
    protected void open(Book book) {
        startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", String.valueOf(book.book_id)));
    }
}

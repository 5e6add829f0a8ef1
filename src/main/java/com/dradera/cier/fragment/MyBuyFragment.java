package com.dradera.cier.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.dradera.cier.activity.BookInfoActivity;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.BookInfoData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 已购买 (the Mine page): the books the user bought. No request lists them, so the list is kept
 * from the book pages the app shows: a book that is not free is in it while its page last said
 * the user owns it.
 */
public class MyBuyFragment extends LibraryFragment {

    static final String LIST = "bought";

    /** A book page of the book line: every chapter "pay" for the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean info) {
        boolean owned = info.final_price > 0 && info.book_articles != null && !info.book_articles.isEmpty();
        if (owned) {
            for (BookInfoData.ResultsBean.BookArticlesBean article : info.book_articles) {
                owned &= TextUtils.equals(article.pay_status, "pay");
            }
        }
        keep(LIST, book(Integer.parseInt(info.book_id), info.book_name, info.book_cover, info.anchor), owned);
    }

    /** An album page of the album line: is_pay 1. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AlbumDetailBean.BookInfoBean info) {
        keep(LIST, book(info.getBook_id(), info.getBook_name(), info.getBook_cover(), info.getAnchor()),
                info.getFinal_price() > 0 && info.getIs_pay() == 1);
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

package com.dradera.cier.fragment;

import android.content.Intent;

import com.dradera.cier.activity.PlayerDetailActivity;
import com.dradera.cier.bean.Music;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.event.PlayerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 历史 (the Mine page): the books played, last played first, each with the chapter it was left
 * at. The player posts every track it takes up; a tap goes back to that chapter in the player.
 */
public class MyHistoryFragment extends LibraryFragment {

    static final String LIST = "history";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(PlayerEvent event) {
        Music music = event.getMusic();
        if (music == null || music.getAlbumId() == null) {
            return;
        }
        Book book = book(music.getAlbumId().intValue(), music.getAlbumName(), music.getAlbumCover(),
                "上次听到：" + music.getChapterName());
        book.chapter_index = music.getChapterIndex();
        keep(LIST, book, true);
    }

    @Override
    protected List<Book> load() {
        return stored(LIST);
    }

    /** The player takes the book's chapters and plays from this one (its historyIndex). */
    @Override
    protected void open(Book book) {
        Constants.isHavePlayHistory = true;
        Constants.isToPlayerView = false;
        startActivity(new Intent(activity, PlayerDetailActivity.class)
                .putExtra("book_id", String.valueOf(book.book_id))
                .putExtra("historyIndex", book.chapter_index));
    }
}

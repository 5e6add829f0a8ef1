/*
 * Opens a history book in the player. If the player's current track is from that book, the player
 * screen opens at once. Otherwise open stores the book in opening and asks for the album's
 * details. The handler then rebuilds the player's list from each chapter not marked unpay, starts
 * the saved chapter and opens the player screen.
 */
package com.dradera.cier.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dradera.cier.activity.PlayAlbumActivity;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.Music;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.service.AudioPlayer;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.PlayAlbumUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史记录 (the bookcase): the same list as the Mine page's history; a tap opens the album's player at the chapter the
 * book was left at. For a book that is not the player's, the player takes the album's chapters (its details) first.
 */
public class BookCaseHistoryFragment extends MyHistoryFragment {

    /**
     * The book whose details are awaited; the handler reads its book_id and chapter_index, so it
     * must be set before the request goes out.
     */
    private Book opening;

    @Override
    protected void open(Book book) {
        Music playing = AudioPlayer.get().getPlayMusic();
        // The null checks come first, so a missing track or album id falls through to loading the
        // details.
        if (playing != null && playing.getAlbumId() != null && playing.getAlbumId() == book.book_id) {
            startActivity(new Intent(activity, PlayAlbumActivity.class).putExtra("book_id", book.book_id));
            return;
        }
        opening = book;
        // A guest sends user_id "0" and an empty token.
        String user_id = "0";
        String apptoken = "";
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        paramMap.put("apptoken", apptoken);
        paramMap.put("book_id", book.book_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_bookinfo", paramMap, 20);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlbumDetailBean bookinfo = gson.fromJson((String) msg.obj, AlbumDetailBean.class);
            if (bookinfo == null || bookinfo.getCode() != 200) {
                return;
            }
            AlbumDetailBean.BookInfoBean info = bookinfo.getBook_info();
            Music start = null;
            // The old list is cleared even when no chapter below is playable.
            AudioPlayer.get().getMusicList().clear();
            for (AlbumDetailBean.BookInfoBean.BookArticlesBean article : info.getBook_articles()) {
                // Chapters marked unpay are left out of the list entirely.
                if (!TextUtils.equals("unpay", article.getPay_status())) {
                    Music music = new Music();
                    music.setAlbumId(info.getBook_id());
                    music.setAlbumName(info.getBook_name());
                    music.setAlbumAnchor(info.getAnchor());
                    music.setAlbumCover(info.getBook_cover());
                    music.setType(1);
                    music.setChapterId(article.getId());
                    music.setChapterName(article.getSection_title());
                    music.setAudioPath(article.getAudio());
                    // Multiplied by 1000, e.g. 95 becomes 95000; the 1000L keeps the product a
                    // long.
                    music.setDuration(article.getDurationtime() * 1000L);
                    music.setChapterIndex(article.getSection_index());
                    music.setFilesize(article.getFilesize());
                    PlayAlbumUtils.getInstatnce().setPlayAlbumList(music);
                    // The first playable chapter is the fallback, and a later chapter whose
                    // section_index equals the saved chapter_index replaces it. Example: playable
                    // chapters 1, 2, 3 with chapter_index 2 start at 2.
                    if (start == null || article.getSection_index() == opening.chapter_index) {
                        start = music;
                    }
                }
            }
            // With no playable chapter nothing starts, but the player screen still opens below.
            if (start != null) {
                PlayAlbumUtils.getInstatnce().playAlbum(start);
                Constants.isPlayLocalAudio = false;
            }
            startActivity(new Intent(activity, PlayAlbumActivity.class).putExtra("book_id", opening.book_id));
        }
    };
}

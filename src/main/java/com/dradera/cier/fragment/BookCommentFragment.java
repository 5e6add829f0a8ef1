/*
 * Loads the comment list of one book and posts a new comment, both through HttpManager requests
 * whose answers come back to one Handler, told apart by the message's what code. The book id comes
 * from the fragment's arguments. A comment the server stores triggers a reload of the list. Each
 * reload refills the shared listData and, inside the player, passes the count to the tab title.
 */
package com.dradera.cier.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.cier.R;
import com.dradera.cier.activity.PlayerDetailActivity;
import com.dradera.cier.adapter.BookCommentAdapter;
import com.dradera.cier.bean.BookCommentData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 评论 tab of the player: the comments on the book, and sending one (the player's input bar
 * hands its text to requestBookComment).
 */
public class BookCommentFragment extends BaseFragment {

    /**
     * Read from the arguments in initView; empty when the fragment has no arguments, and then the
     * requests carry an empty id segment.
     */
    private String book_id;
    private RecyclerView recyclerView;
    private BookCommentAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<BookCommentData.CommentsBean> listData = new ArrayList<>();

    public static BookCommentFragment getInstance(String book_id) {
        BookCommentFragment fragment = new BookCommentFragment();
        fragment.setArguments(bookArguments(book_id));
        return fragment;
    }

    /**
     * Package-level so subclasses such as the new player's comment tab build the same "book_id"
     * argument.
     */
    static Bundle bookArguments(String book_id) {
        Bundle bundle = new Bundle();
        bundle.putString("book_id", book_id);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_comment;
    }

    @Override
    protected void initView(View view) {
        // Only a missing bundle falls back to ""; a bundle without the key gives null from
        // getString.
        book_id = getArguments() == null ? "" : getArguments().getString("book_id");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BookCommentAdapter(activity, listData);
        recyclerView.setAdapter(adapter);
        // The empty view shows whenever listData holds no comments, including after a failed or
        // non-200 answer.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
    }

    @Override
    protected void initData() {
        requestCommentList();
    }

    private String userId() {
        // A visitor gets the user id "0", so the list request still goes out without a login.
        return UIUtils.isLogin(activity) ? UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid() : "0";
    }

    private void requestCommentList() {
        // Tag 21 routes the answer to the list branch of the handler.
        HttpManager.executeHttpGetRequest(handler, "http://app.example/api/app_commentlist/" + book_id + "/" + userId(), 21);
    }

    /** Sends a comment of the logged-in user on this book; the list reloads when it is stored. */
    public void requestBookComment(String content) {
        // Without a login the text is dropped silently; no dialog or request follows.
        if (!UIUtils.isLogin(activity)) {
            return;
        }
        // The progress dialog stays up until the handler's case 50 dismisses it.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("content", content);
        map.put("user_id", userId());
        map.put("user_name", userId());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        // Tag 50 routes the answer to the send branch of the handler.
        HttpManager.executeHttpPostRequest(handler, "https://app.example/api/app_bookcomment", map, 50);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // Both answers are parsed as BookCommentData; the send answer only needs its code and
            // msg.
            BookCommentData data = gson.fromJson(response, BookCommentData.class);
            switch (msg.what) {
                case 21:
                    // Cleared before the check, so a failed load shows the empty view instead of
                    // stale comments.
                    listData.clear();
                    if (data != null && data.code == 200 && data.comments != null) {
                        listData.addAll(data.comments);
                    }
                    adapter.notifyDataSetChanged();
                    // Only a PlayerDetailActivity host gets the count; for example 3 comments lead
                    // to setPageTitle(3).
                    if (activity instanceof PlayerDetailActivity) {
                        ((PlayerDetailActivity) activity).setPageTitle(listData.size());
                    }
                    break;
                case 50:
                    DialogProgressHelper.getInstance(activity).dismissProgressDialog();
                    if (data != null) {
                        TXToastUtil.getInstatnce().showMessage(data.msg);
                        // The server's msg is shown whatever the code; only 200 reloads the list,
                        // so the new comment appears.
                        if (data.code == 200) {
                            requestCommentList();
                        }
                    }
                    break;
            }
        }
    };
}

/*
 * Loads, shows, praises and submits the comments of one album. An AlbumDetailEvent sets book_id
 * and starts the list request, and the submit and praise requests reuse that id. Every request
 * goes through the one handler with its own what code (21 list, 50 submit, 51 praise), and the
 * handler parses each reply by that code. Successful submit and praise replies both lead to a
 * fresh list request, so the list on screen is rebuilt from the server.
 */
package com.dradera.cier.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dradera.cier.R;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.adapter.AlbumCommentAdapter;
import com.dradera.cier.bean.AlbumCommentBean;
import com.dradera.cier.bean.AlbumZanBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.event.AlbumDetailEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.listener.OnRecyclerViewClickListener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 评论 page of an album: its comments, with praise; AlbumDetailActivity's send button posts
 * through requestSubmitBookComment.
 */
public class AlbumCommentsFragment extends BaseFragment implements OnRecyclerViewClickListener {

    private RecyclerView recyclerView;
    private AlbumCommentAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll and
     * never replaced.
     */
    private List<AlbumCommentBean.CommentsBean> commentsBeans = new ArrayList<>();
    /**
     * Stays 0 until an AlbumDetailEvent arrives; every URL and the submit body are built from it.
     */
    private int book_id;
    /**
     * "0" is sent for a guest; requestCommentlist and a praise tap overwrite it with the cached
     * user id.
     */
    private String user_id = "0";
    /**
     * The input last passed to requestSubmitBookComment, kept so the submit reply can clear it.
     */
    private EditText editText;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AlbumDetailEvent albumDetailEvent) {
        book_id = albumDetailEvent.getBook_id();
        requestCommentlist();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_comments;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AlbumCommentAdapter(activity, commentsBeans);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
    }

    @Override
    protected void initData() {
    }

    private void requestCommentlist() {
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        // The GET path is book_id then user_id, e.g. book 12 for a guest ends in /12/0.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/app_commentlist/" + book_id + "/" + user_id, 21);
    }

    /** Posts the text of editText as a comment on the album; editText is emptied once it is listed. */
    public void requestSubmitBookComment(EditText editText) {
        this.editText = editText;
        // The dialog stays up until the handler closes it when a reply arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Callers must make sure a login is cached first, as the cached data bean is used here
        // directly.
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("content", editText.getText().toString());
        map.put("user_id", userid);
        map.put("user_name", userid);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_bookcomment", map, 50);
    }

    @Override
    public void onItemViewClick(int position) {
    }

    @Override
    public void onChildViewClick(int position, int viewId) {
        // Only the praise icon is handled; other child views and item clicks do nothing.
        if (viewId == R.id.iv_zan) {
            if (UIUtils.isLogin(activity)) {
                user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
                // position indexes commentsBeans directly, which works because the adapter shows
                // that same list; the path ends with the comment's id and its praise_id.
                InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/app_commentpraise/" + book_id + "/"
                        + user_id + "/" + commentsBeans.get(position).getId() + "/" + commentsBeans.get(position).getPraise_id(), 51);
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every reply, so it also closes the dialog requestSubmitBookComment opened;
            // the list and praise requests in this class open none.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 21:
                    // gson.fromJson gives null for a null or empty response, and the checks below
                    // then skip it.
                    AlbumCommentBean albumCommentBean = gson.fromJson(response, AlbumCommentBean.class);
                    if (albumCommentBean != null && adapter != null) {
                        // Cleared before the code check, so a reply with any code but 200 empties
                        // the list and the empty view shows.
                        commentsBeans.clear();
                        if (albumCommentBean.getCode() == 200) {
                            commentsBeans.addAll(albumCommentBean.getComments());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 50:
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean != null) {
                        // On 200 the input is emptied and the list reloaded; the server's message
                        // is toasted for every parsed reply, success or not.
                        if (reqResultBean.getCode() == 200) {
                            if (editText != null) {
                                editText.setText("");
                            }
                            requestCommentlist();
                        }
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;
                case 51:
                    AlbumZanBean albumZanBean = gson.fromJson(response, AlbumZanBean.class);
                    if (albumZanBean != null) {
                        // A successful praise reloads the whole list rather than changing one row,
                        // so the counts come from the server; any other code shows a fixed failure
                        // toast.
                        if (albumZanBean.getCode() == 200) {
                            requestCommentlist();
                        } else {
                            TXToastUtil.getInstatnce().showMessage("操作失败!");
                        }
                    }
                    break;
            }
        }
    };
}

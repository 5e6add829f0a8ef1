/*
 * Shows one album's header (cover, name, author, narrator, status and two tags) from the
 * bookInfoBean intent extra, lists its comments, and lets a logged-in user post a comment or
 * praise one. Each request shows the shared progress dialog and goes through InterfaceManager with
 * this activity's handler and a request code: 21 loads the list, 50 submits a comment, 51 praises
 * one. The handler dismisses the dialog, parses the response with gson by code, and a successful
 * submit or praise reloads the list from the server instead of changing rows locally. The adapter
 * built in initView must exist before any list response arrives.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AlbumCommentAdapter;
import com.dradera.cier.bean.AlbumCommentBean;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.bean.AlbumZanBean;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.listener.OnRecyclerViewClickListener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专辑评论详情页
 */

public class AlbumCommentActivity extends BaseActivity implements OnRecyclerViewClickListener {

    TextView titleBarText;
    ImageView ivAlbumCover;
    TextView tvBookName;
    TextView tvBookAuthor;
    TextView tvBookAnchor;
    TextView tvBookStatus;
    TextView tvFirstTagName;
    TextView tvSecondTagName;
    RecyclerView recyclerView;
    EditText editText;
    private AlbumCommentAdapter adapter;
    /**
     * Replaced in initView by the id from the bookInfoBean extra, so every URL built here uses
     * that book.
     */
    private int book_id = 166;
    /**
     * Stays "0" in request paths until cached login data supplies a real id, and keeps the last id
     * it was given.
     */
    private String user_id = "0";

    private AlbumDetailBean.BookInfoBean bookInfoBean;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private List<AlbumCommentBean.CommentsBean> commentsBeans = new ArrayList<>();

    /**
     * Every message dismisses the progress dialog first, even one with an unknown code, so the
     * spinner never outlives a response.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 21:
                    AlbumCommentBean albumCommentBean = gson.fromJson(response, AlbumCommentBean.class);
                    if (albumCommentBean != null) {
                        // Clearing comes before the code check, so a non-200 list response empties
                        // the list and the empty view appears.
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
                        if (reqResultBean.getCode() == 200) {
                            // On success the list is requested again; the server's message is
                            // shown as a toast whether or not the submit succeeded.
                            requestCommentlist();
                        }
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;
                case 51:
                    AlbumZanBean albumZanBean = gson.fromJson(response, AlbumZanBean.class);
                    if (albumZanBean != null) {
                        if (albumZanBean.getCode() == 200) {
                            // A successful praise reloads the whole list, so updated counts and
                            // states come from the server.
                            requestCommentlist();
                        } else {
                            TXToastUtil.getInstatnce().showMessage("操作失败!");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_comment_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("作品评论");
        initRecyclerView();
        bookInfoBean = (AlbumDetailBean.BookInfoBean) getIntent().getSerializableExtra("bookInfoBean");
        // Callers must pass a bookInfoBean extra; its book id replaces the default used in every
        // URL.
        book_id = bookInfoBean.getBook_id();
        setDefaultView();
    }

    @Override
    protected void initData() {
        requestCommentlist();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlbumCommentAdapter(this, commentsBeans);
        recyclerView.setAdapter(adapter);
        // Row clicks from the adapter come back to this activity through onItemViewClick and
        // onChildViewClick.
        adapter.setListener(this);

        // The empty view appears whenever commentsBeans holds no items, for example after a failed
        // load.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);
    }

    private void setDefaultView() {
        Glide.with(activity).load(bookInfoBean.getBook_cover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivAlbumCover);
        tvBookName.setText(bookInfoBean.getBook_name());
        tvBookAuthor.setText("作者：" + bookInfoBean.getAuthor());
        tvBookAnchor.setText("播音：" + bookInfoBean.getAnchor());
        tvBookStatus.setText(bookInfoBean.getBook_status());
        tvFirstTagName.setText(bookInfoBean.getFirst_tag_name());
        tvSecondTagName.setText(bookInfoBean.getSecond_tag_name());
    }

    private void requestCommentlist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // When no login data is cached, user_id keeps its previous value, which is "0" at first.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        // The path carries the book id and the user id, so book 166 with no login requests the
        // list ending in 166/0.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/app_commentlist/" + book_id + "/" + user_id,
                21);
    }

    private void requestSubmitBookComment() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Reads the cache without a null check; onViewClicked only calls this after
        // UIUtils.isLogin passes.
        String userid = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String userid1 = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("content", editText.getText().toString());
        map.put("user_id", userid);
        map.put("user_name", userid1);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_bookcomment", map, 50);
    }

    /**
     * Both comment_id and praise go into the path unchanged, after book_id and user_id.
     */
    private void requestCommentpraise(int comment_id, int praise) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/app_commentpraise/" + book_id + "/" + user_id + "/" + comment_id + "/" + praise,
                51);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                if (UIUtils.isLogin(activity)) {
                    // TextUtils.isEmpty checks only the length, so whitespace-only text is still
                    // sent.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        hideKeyBroad();
                        requestSubmitBookComment();
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请先编辑评论");
                    }
                } else {
                    // A user who is not logged in is sent to LoginActivity, and the typed comment
                    // stays in the field.
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Whole-row clicks do nothing; only the praise icon inside a row starts a request.
     */
    @Override
    public void onItemViewClick(int position) {

    }

    @Override
    public void onChildViewClick(int position, int viewId) {
        switch (viewId) {
            case R.id.iv_zan:
                if (UIUtils.isLogin(activity)) {
                    // position indexes commentsBeans directly, which works because the adapter
                    // displays this same list.
                    requestCommentpraise(commentsBeans.get(position).getId(), commentsBeans.get(position).getPraise_id());
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

}

/*
 * Shows one anchor's profile header and book list. initData takes the user id and token from the
 * cache when logged in, and otherwise sends user "0" with an empty token. It then reads the anchor
 * id and the isPlayerCome flag from the Intent and posts two requests whose replies come back to
 * one shared handler under codes 24 and 25. Code 24 fills the header, and code 25 replaces
 * listData, which the adapter shares. Tapping a book either tells the player screen to switch
 * books and closes, or opens that book's detail screen.
 */
package com.dradera.cier.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorBookAdapter;
import com.dradera.cier.bean.AnchorBookData;
import com.dradera.cier.bean.AnchorInfoData;
import com.dradera.cier.event.ChangeBookIdEvent;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AnchorInfoActivity extends BaseActivity {

    /**
     * Package-visible so the generated binder can assign these views directly.
     */
    TextView titleBar;
    ImageView ivAnchorImg;
    TextView tvAnchorName;
    ImageView ivDescription;
    RecyclerView recyclerView;

    /**
     * Chooses the item-click behaviour; overwritten from the intent in initData.
     */
    private boolean isPlayerCome = true;

    private AnchorBookAdapter adapter;

    private String anchor_id;
    /**
     * These defaults are what gets sent when the user is not logged in.
     */
    private String user_id = "0";
    private String apptoken = "";

    /**
     * The adapter is built on this exact list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<AnchorBookData.ResultsBean> listData = new ArrayList<>();
    TextView tvAnchorDescription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_info_layout;
    }


    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache
                    .getUseridTokenCache(activity)
                    .getDataBean().getUserid();
            apptoken = UseridTokenCache
                    .getUseridTokenCache(activity)
                    .getDataBean().getApptoken();
        }

        // A launcher that omits the extra gets the player behaviour, because the default is true.
        isPlayerCome = getIntent().getBooleanExtra("isPlayerCome", true);
        anchor_id = getIntent().getStringExtra("anchor_id");

        // Both requests go out back to back; each reply calls dismissProgressDialog, whichever
        // request it answers.
        requestAnchorInfo();
        requestAnchorBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AnchorBookAdapter(activity, listData);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view whenever listData is empty, for example before the book
        // reply arrives or after a non-200 reply.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        adapter.setEmptyView(view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the book_id at the tapped position in listData: from the player it posts a
                // ChangeBookIdEvent and finishes, otherwise it opens BookInfoActivity with that
                // id.
                if (isPlayerCome) {
                    //来自播放界面
                    EventBus.getDefault().post(new ChangeBookIdEvent(true, listData.get(position).book_id));
                    finish();
                } else {
                    //来自其他界面
                    startActivity(new Intent(activity, BookInfoActivity.class)
                            .putExtra("book_id", listData.get(position).book_id));
                }
            }
        });
    }

    private void requestAnchorInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        // Code 24 tells the handler to parse the reply as AnchorInfoData.
        HttpManager.executeHttpPostRequest(handler, "https://audio.example/api/fmapp_anchor", params, 24);
    }

    private void requestAnchorBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("anchor_id", anchor_id);
        // Code 25 routes the reply to the book-list branch.
        HttpManager.executeHttpPostRequest(handler, "https://audio.example/api/fmapp_anchorbook", params, 25);
    }

    /**
     * Built with the no-argument constructor during activity construction, so it uses the main
     * thread's looper and handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 24:
                    // The header changes only on errorcode 200; any other code leaves the views as
                    // they were.
                    AnchorInfoData anchorInfoData = gson.fromJson(response, AnchorInfoData.class);
                    if (anchorInfoData.errorcode == 200) {
                        setAnchorInfo(anchorInfoData.results);
                    }
                    break;
                case 25:
                    AnchorBookData anchorBookData = gson.fromJson(response, AnchorBookData.class);
                    // The list is cleared before errorcode is checked, so a non-200 reply empties
                    // the list and brings up the empty view.
                    listData.clear();
                    if (anchorBookData.errorcode == 200) {
                        listData.addAll(anchorBookData.results);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The avatar goes through the circular request option; the name and description are set as
     * plain text.
     */
    private void setAnchorInfo(AnchorInfoData.ResultsBean results) {
        Glide.with(activity).load(results.anchor_img).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorImg);
        tvAnchorName.setText(results.anchor_name);
        tvAnchorDescription.setText(results.anchor_description);
    }


    /**
     * Both of the binder's click listeners call this method, and it branches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_description:
                break;
        }
    }
}

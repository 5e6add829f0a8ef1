/*
 * Shows one timeline post passed in through the intent, with its list of comments, and lets the
 * user like a comment or add a new one. The three request methods each show a progress dialog,
 * fill in credentials from the cache when logged in, and post to the server with a what code: 104
 * for the list, 105 for a like, 112 for an add. One shared handler closes the dialog, parses the
 * JSON for that code and updates the UI. After a successful like or add it asks for the list
 * again, so counts and like states come from the server. The comment list field is shared by the
 * adapter and the handler.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.DynamicCommentsAdapter;
import com.dradera.cier.adapter.TimeLinePicAdapter;
import com.dradera.cier.bean.ReqResultBean;
import com.dradera.cier.bean.TimeLineBean;
import com.dradera.cier.bean.TimeLineCommentBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicCommentDetailsActivity extends BaseActivity {


    /**
     * Backing list of the comment adapter; the handler clears and refills this same instance and
     * then notifies, so the field must never be replaced by a new list.
     */
    private List<TimeLineCommentBean.ResultBean> list = new ArrayList<>();
    private DynamicCommentsAdapter adapter;

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.picView)
    RecyclerView picView;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;

    /**
     * The post read from the "resultBean" intent extra; when it is absent, no header is filled and
     * no comments are requested.
     */
    private TimeLineBean.ResultBean resultBean;
    /**
     * Defaults sent when the user is not logged in; once a request copies values from the cache,
     * they stay in these fields for later requests.
     */
    private String user_id = "0";
    private String apptoken = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_comment_detail_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("动态评论");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The extra key "resultBean" must match the key the starting screen used.
        resultBean = (TimeLineBean.ResultBean) getIntent().getSerializableExtra("resultBean");
        if (resultBean != null) {
            setTimeLineInfo();
            requestTimelineComment();
        }

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DynamicCommentsAdapter(activity, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        // The empty view is inflated with no parent; the adapter shows it whenever list has no
        // items, for example after a failed list response clears it.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_zan:
                        // A praise_status of "0" sends a like request for that comment's id; any
                        // other value only shows a toast and makes no request.
                        if (TextUtils.equals(list.get(position).getPraise_status(), "0")) {  //点赞
                            requestTimelineCommentPraise(list.get(position).getComment_id());
                        } else {
                            TXToastUtil.getInstatnce().showMessage("已点赞过");
                        }
                        break;
                }
            }
        });

    }

    private void setTimeLineInfo() {
        // Loads the author's avatar with the shared circle-crop request options.
        Glide.with(activity).load(resultBean.getUser_avatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(iv_avatar);
        tvName.setText(resultBean.getUser_name());
        tvTime.setText(resultBean.getCtime());
        tvComment.setText(resultBean.getContent());

        // The post's pictures are laid out in a three-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        picView.setLayoutManager(manager);
        // This local adapter hides the comment adapter field and serves only the picture grid.
        TimeLinePicAdapter adapter = new TimeLinePicAdapter(activity, resultBean.getPic_url());
        picView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid shows pic_url, but the preview opens real_pic_url at the tapped
                // position, so both lists must stay in the same order; when real_pic_url is null
                // or empty, a tap does nothing.
                if (!UIUtils.isNullOrEmpty(resultBean.getReal_pic_url())) {
                    UIUtils.previewImageView(activity, resultBean.getReal_pic_url(), position);
                }
            }
        });
    }


    /**
     * Created with the no-argument Handler constructor while the activity is built, so it is bound
     * to that thread's looper and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message before the code is checked, so each
            // request's progress dialog closes whatever the result.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            switch (msg.what) {
                //评论列表
                case 104:
                    TimeLineCommentBean timeLineCommentBean = gson.fromJson(response, TimeLineCommentBean.class);
                    if (timeLineCommentBean != null) {
                        // The list is cleared before the code is checked, so a non-200 reply
                        // leaves an empty list, a count of "0" and the empty view.
                        list.clear();
                        if (timeLineCommentBean.getCode() == 200) {
                            if (!UIUtils.isNullOrEmpty(timeLineCommentBean.getResult())) {
                                list.addAll(timeLineCommentBean.getResult());
                                // The count is the number of comments returned; for example, three
                                // results set the text to "3".
                                tvCommentNum.setText(String.valueOf(list.size()));
                            }
                        } else {
                            tvCommentNum.setText("0");
                        }
                        // Called after every parsed reply, so the adapter matches list both after
                        // a refill and after a clear.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                //点赞
                case 105:
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean.getCode() == 200) {
                        TXToastUtil.getInstatnce().showMessage("点赞成功");
                        // Reloading the list is how the liked comment's new status and like count
                        // reach the screen.
                        requestTimelineComment();
                    } else {
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;
                //发表评论
                case 112:
                    ReqResultBean commentAddBean = gson.fromJson(response, ReqResultBean.class);
                    // The server message is shown for both success and failure; only a 200 code
                    // triggers a reload.
                    TXToastUtil.getInstatnce().showMessage(commentAddBean.getMsg());

                    if (commentAddBean.getCode() == 200) {
                        requestTimelineComment();   //重新请求评论列表
                    }
                    break;
            }
        }
    };


    //获取评论列表
    private void requestTimelineComment() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Credentials are read from the cache again on every request, so a login made after the
        // screen opened is used.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("timeline_id", resultBean.getId());
        // What code 104 sends the reply to the comment-list case of the handler.
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_timeline_comment", map, 104);
    }

    //评论的点赞
    private void requestTimelineCommentPraise(int commenId) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("timeline_id", resultBean.getId());
        map.put("comment_id", commenId);

        // What code 105 sends the reply to the like case, which reloads the list on success.
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_timeline_comment_praise", map, 105);
    }

    //添加评论
    private void requestTimelineCommentAdd() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("timeline_id", resultBean.getId());
        // The text is sent exactly as typed; onViewClicked has already turned away empty input.
        map.put("comment", editText.getText().toString());
        // What code 112 sends the reply to the add case.
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_timeline_comment_add", map, 112);

    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Empty input shows a prompt toast and sends nothing.
                if (UIUtils.isNullOrEmpty(editText.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请输入评论内容");
                } else {
                    requestTimelineCommentAdd();
                }
                break;
        }
    }
}

/*
 * Shows a book's outline, its author's picture, name and description, and a list of related books.
 * The book arrives as a bean on the main thread through EventBus, which fills the views and then
 * requests related books over HTTP. The handler receives the response under code 19 and refills
 * the list shared with the adapter. Clicking a related book posts a ChangeBookIdEvent with that
 * book's id and finishes the host activity. initView must run before a bean arrives, since
 * setViewInfo and the handler use the bound views and the adapter.
 */
package com.dradera.cier.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.BookRecommendAdapter;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.bean.BookInfoSimilarData;
import com.dradera.cier.event.ChangeBookIdEvent;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailNewFragment extends BaseFragment {

    @BindView(R.id.tv_book_outline)
    TextView tvBookOutline;
    @BindView(R.id.iv_author_img)
    ImageView ivAuthorImg;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_description)
    TextView tvAuthorDescription;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list, so the handler clears and refills it in place rather than
     * replacing it.
     */
    private List<BookInfoSimilarData.ResultsBean> listData = new ArrayList<>();
    private BookRecommendAdapter adapter;
    private BookInfoData.ResultsBean resultsBean;//作品信息
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_detail_new;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {

        MyLogger.i("onRecvNativeMessage", "bean--作品--" + JSON.toJSONString(bean));
        // The field is set even to null, but only a non-null bean updates the views and starts the
        // request.
        resultsBean = bean;
        if (resultsBean != null) {
            setViewInfo();
            requestRelated();
        }
    }

    @Override
    protected void initView(View view) {

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BookRecommendAdapter(activity, listData);
        // Without nested scrolling the list moves with its enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The id comes from the clicked row's entry in listData, which is the list the
                // adapter displays.
                EventBus.getDefault().post(new ChangeBookIdEvent(true, listData.get(position).book_id));
                activity.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void requestRelated() {

        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The tag id and book id become path segments, so tag 3 and book 42 end the URL with
        // fmapp_related/3/42.
        String url = "http://wx.example/api/fmapp_related/" + resultsBean.first_tag_id + "/" + resultsBean.book_id;
        // 19 is the message code that the handler matches to parse this response.
        HttpManager.executeHttpGetRequest(handler, url, 19);
    }

    private void setViewInfo() {
        tvBookOutline.setText(resultsBean.book_outline);
        // author_img, author_name and author_description all come from anchor_info.
        Glide.with(activity).load(resultsBean.anchor_info.author_img).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAuthorImg);
        tvAuthorName.setText(resultsBean.anchor_info.author_name);
        tvAuthorDescription.setText("简介：" + resultsBean.anchor_info.author_description);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog closes for any message, before the code is checked.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {

                case 19:
                    BookInfoSimilarData bean = gson.fromJson(response, BookInfoSimilarData.class);
                    // Clearing comes first, so an unparsed response or an errorcode other than 200
                    // leaves the list empty.
                    listData.clear();
                    if (bean != null && bean.errorcode == 200) {
                        listData.addAll(bean.results);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}

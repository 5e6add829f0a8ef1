/*
 * Shows books related to the current one. When a book object is posted on EventBus, it requests
 * the list for that book's first tag and id, and the Handler parses the answer into listData. A
 * tap posts a ChangeBookIdEvent carrying the chosen book's id. Nothing loads until that first
 * event arrives.
 */
package com.dradera.cier.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.BookRecommendAdapter;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.bean.BookInfoSimilarData;
import com.dradera.cier.event.ChangeBookIdEvent;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 找相似 tab of a book: books of the same tag. Choosing one shows it on the same page
 * (ChangeBookIdEvent).
 */
public class BookInfoSimilarFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BookRecommendAdapter adapter;
    /**
     * Shared by reference with the adapter; cleared and refilled in place.
     */
    private List<BookInfoSimilarData.ResultsBean> listData = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {
        if (bean == null) {
            return;
        }
        // Tag 19 lets the handler pick this answer; each posted book starts a new request.
        HttpManager.executeHttpGetRequest(handler, "http://api.app.example/api/fmapp_related/" + bean.first_tag_id + "/" + bean.book_id, 19);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_info_similar;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BookRecommendAdapter(activity, listData);
        recyclerView.setAdapter(adapter);
        // Shown whenever the list is empty, also before the first answer arrives.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The true flag and the id go to whatever handles ChangeBookIdEvent; this fragment
                // only posts the event.
                EventBus.getDefault().post(new ChangeBookIdEvent(true, listData.get(position).book_id));
            }
        });
    }

    @Override
    protected void initData() {
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 19) {
                BookInfoSimilarData bean = gson.fromJson(response, BookInfoSimilarData.class);
                // Cleared first, so a failed or non-200 answer leaves an empty list rather than
                // the previous book's matches.
                listData.clear();
                // This answer reports success in errorcode, not code.
                if (bean != null && bean.errorcode == 200 && bean.results != null) {
                    listData.addAll(bean.results);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
}

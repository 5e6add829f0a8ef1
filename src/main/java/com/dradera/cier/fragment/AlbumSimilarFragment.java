/*
 * Lists the albums that share the current album's second tag, leaving out the album itself. An
 * AlbumDetailEvent stores book_id and requests the channel for that tag. The handler rebuilds
 * booksList from the reply, and a tap posts a RefreshAlbumEvent with the tapped album's id.
 */
package com.dradera.cier.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.LableAlbumAdapter;
import com.dradera.cier.bean.ChannelBookBean;
import com.dradera.cier.event.AlbumDetailEvent;
import com.dradera.cier.event.RefreshAlbumEvent;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 相似 page of an album: the other albums of its tag. A tap opens that album in the same page.
 */
public class AlbumSimilarFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LableAlbumAdapter adapter;
    /**
     * The adapter holds this same list object, and it is changed in place so the adapter sees each
     * rebuild.
     */
    private List<ChannelBookBean.BooksBean> booksList = new ArrayList<>();
    /**
     * Set before the request goes out; the reply is filtered against whatever value this holds
     * when the reply arrives.
     */
    private int book_id;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AlbumDetailEvent albumDetailEvent) {
        book_id = albumDetailEvent.getBook_id();
        InterfaceManager.executeHttpGetRequest(handler,
                "http://api.service.example/api/app_channel/" + albumDetailEvent.getSecond_tag_id(), 49);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_similar;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LableAlbumAdapter(activity, booksList);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the filtered list, which is exactly the adapter's data, so it
                // maps to the tapped row.
                EventBus.getDefault().post(new RefreshAlbumEvent(true, booksList.get(position).getBook_id()));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            MyLogger.i("REQUEST_APP_CHANNEL", "response--" + response);
            // Gson gives null for a null or empty response, and the list is then left as it was.
            ChannelBookBean channelBookBean = gson.fromJson(response, ChannelBookBean.class);
            if (channelBookBean != null && adapter != null) {
                booksList.clear();
                // Any code but 200, or a missing books array, leaves the list empty. Example:
                // book_id 12 and a reply of 12, 15, 20 shows 15 and 20.
                if (channelBookBean.getCode() == 200 && channelBookBean.getBooks() != null) {
                    for (ChannelBookBean.BooksBean book : channelBookBean.getBooks()) {
                        if (book.getBook_id() != book_id) {
                            booksList.add(book);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
}

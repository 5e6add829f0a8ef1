/*
 * Shows every book of one tag in a single list, with no paging. initView reads tagTitle and tagId
 * from the Intent, sets the title and builds the list, and initData sends one request through
 * InterfaceManager with message code 49. handler parses the reply with gson and refills booksList.
 * Tapping a row opens AlbumDetailActivity with that book's id.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.LableAlbumAdapter;
import com.dradera.cier.bean.ChannelBookBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class LableAlbumActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;

    /**
     * The default is 0 when the Intent has no tagId extra, and that 0 is then used in the request
     * path.
     */
    private int tagId;
    private String tagTitle = "";
    private LableAlbumAdapter adapter;
    /**
     * This list is shared with the adapter. handler changes it and then notifies the adapter.
     */
    private List<ChannelBookBean.BooksBean> booksList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_layout;
    }

    @Override
    protected void initView() {
        tagTitle = getIntent().getStringExtra("tagTitle");
        titleBarText.setText(tagTitle);
        tagId = getIntent().getIntExtra("tagId", 0);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestChannel();
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LableAlbumAdapter(this, booksList);
        recyclerView.setAdapter(adapter);
        // This view is shown while booksList is empty, including after a failed or empty reply.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes booksList, which matches the adapter's rows because every
                // change is followed by notifyDataSetChanged.
                startActivity(new Intent(activity, AlbumDetailActivity.class)
                        .putExtra("book_id", booksList.get(position).getBook_id()));
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * 获取频道书籍数据
     */
    private void requestChannel() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The tag id is the last path segment, for example tagId 7 gives app_channel/7. Code 49
        // lets handler recognise the reply.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.service.example/api/app_channel/" + tagId, 49);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed first, so it closes whatever the message code.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 49:
                    MyLogger.i("REQUEST_APP_CHANNEL", "response--" + response);
                    ChannelBookBean channelBookBean = gson.fromJson(response,ChannelBookBean.class);
                    // If parsing yields null, the list keeps its previous rows.
                    if(channelBookBean!=null){
                        // The list is cleared before the code check, so a non-200 reply or an
                        // empty book list leaves the empty view showing.
                        booksList.clear();
                        if(channelBookBean.getCode()==200&&channelBookBean.getBooks()!=null&&channelBookBean.getBooks().size()>0){
                            booksList.addAll(channelBookBean.getBooks());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
}

/*
 * Lists the books of one channel, sorted by publish time, with a total count above the list.
 * getInstance stores the channel id and name. initView sets up the list and its empty view, then
 * initData sends one request for the first page. The reply replaces the list contents and the
 * count text.
 */
package com.dradera.cier.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.LabelBookAdapter;
import com.dradera.cier.bean.LableBookData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class LabelBookFragment extends BaseFragment {
    RecyclerView recyclerView;
    TextView tv_count;
    private String orderType = "public_time";
    private int offsetNum = 0;
    /**
     * offsetNum and countNum stay at 0 and 20 throughout this class, so only the first 20 books
     * are requested.
     */
    private int countNum = 20;
    /**
     * Both are set in getInstance. channelId goes into the request path, and name only appears in
     * log lines.
     */
    private String channelId;
    private String name;
    private LabelBookAdapter labelBookAdapter;
    private List<LableBookData.ResultsBean> lableList = new ArrayList<>();


    public static LabelBookFragment getInstance(String channelId, String name) {
        LabelBookFragment fragment = new LabelBookFragment();
        fragment.channelId = channelId;
        fragment.name = name;
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label_book_list;
    }

    @Override
    protected void initView(View rootView) {
        MyLogger.i("LabelBookFragment", "----------initView----------" + name);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        MyLogger.i("LabelBookFragment", "----------initData----------" + name);
        requestWaterfall();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given the same lableList that the handler refills, so
        // notifyDataSetChanged is enough for it to show new contents.
        labelBookAdapter = new LabelBookAdapter(activity, lableList);
        recyclerView.setAdapter(labelBookAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        labelBookAdapter.setEmptyView(emptyView);

    }

    /**
     * The list is cleared before the code check, so a reply other than 200 leaves it empty while
     * the count text keeps its old value. notifyDataSetChanged runs in both cases.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // handle message
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String json = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + json);
            switch (msg.what) {
                case 4:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_WATERFALL--" + json);

                    LableBookData bookData = gson.fromJson(json, LableBookData.class);
                    lableList.clear();
                    if (bookData.getErrorcode() == 200) {
                        if (!UIUtils.isNullOrEmpty(bookData.getResults())) {
                            lableList.addAll(bookData.getResults());
                        }
                        tv_count.setText("共" + bookData.getTotal() + "个");
                    }
                    labelBookAdapter.notifyDataSetChanged();

                    break;
            }
        }

    };

    /**
     * 首页瀑布流
     */
    private void requestWaterfall() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path order is channel, sort key, offset, count, so for channel c it asks for
        // c/public_time/0/20. The reply comes back under code 4.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/fmapp_waterfall/" + channelId + "/" + orderType + "/" + offsetNum + "/" + countNum, 4);
    }


}

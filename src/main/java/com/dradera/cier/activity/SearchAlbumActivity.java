/*
 * Runs a search screen with two panels, a scroll view of tag lists and a paged result list inside
 * a refresh layout, and shows only one at a time. On start it fetches tag words for the user. A
 * tag click, the search icon or load-more fetches a page of results, and both kinds of reply
 * arrive on one Handler, told apart by the message code the request passed. The keyword, pageId
 * and page_total fields carry a search across calls: each new search sets pageId to 1 so its reply
 * replaces booksList, while load-more raises pageId and its reply is appended.
 */
package com.dradera.cier.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dradera.cier.R;
import com.dradera.cier.adapter.SearchLableAdapter;
import com.dradera.cier.adapter.SearchListAdapter;
import com.dradera.cier.bean.SearchLablesBean;
import com.dradera.cier.bean.SearchResultBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.flowlayout.FlowLayout;
import com.dradera.cier.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumActivity extends BaseActivity {

    @BindView(R.id.searchEdit)
    EditText searchEdit;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.tv_one)
    TextView tvOne;

    @BindView(R.id.oneView)
    TagFlowLayout oneView;

    @BindView(R.id.tv_two)
    TextView tvTwo;

    @BindView(R.id.twoView)
    TagFlowLayout twoView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchLableAdapter oneAdapter;
    private SearchLableAdapter twoAdapter;
    private SearchListAdapter searchAdapter;

    /**
     * Backing list of the first tag layout, filled from the reply's search_word entries. It is
     * typed as Object, so the click handler checks each element's type before casting.
     */
    private List<Object> oneList = new ArrayList<>();
    private List<Object> twoList = new ArrayList<>();
    private List<SearchResultBean.BooksBean> booksList = new ArrayList<>();

    /**
     * Stays "0" unless the token cache holds user data. It is refreshed from the cache before each
     * request and keeps its previous value when the cache has none.
     */
    private String user_id = "0";
    private String keyword = "";
    /**
     * pageId is the page to request, starting at 1. page_total comes from the latest result reply
     * and stays 0 until one arrives.
     */
    private int pageId = 1;
    private int page_total = 0;

    @Override
    protected void initView() {
        initOneView();
        initTwoView();
        initSearchView();
    }

    @Override
    protected void initData() {
        requestSearchWord();
    }

    private void initOneView() {
        oneAdapter = new SearchLableAdapter(this, oneList);
        oneView.setAdapter(oneAdapter);
        // setNestedScrollingEnabled exists on View only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            oneView.setNestedScrollingEnabled(false);
        }

        oneView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The panel switches to results and paging restarts at 1 before the element type
                // is checked. A click on an element of another type therefore shows the result
                // panel without sending a request.
                pageId = 1;
                scrollView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (oneList.get(position) instanceof SearchLablesBean.SearchWordBean) {
                    SearchLablesBean.SearchWordBean entity = (SearchLablesBean.SearchWordBean) oneList.get(position);
                    searchEdit.setText(entity.getName());
                    keyword = entity.getName();
                    requestSearchResult();
                }
                return true;
            }
        });
    }

    private void initTwoView() {
        twoAdapter = new SearchLableAdapter(this, twoList);
        twoView.setAdapter(twoAdapter);
        if (Build.VERSION.SDK_INT >= 21) {
            twoView.setNestedScrollingEnabled(false);
        }

        twoView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                pageId = 1;
                scrollView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (twoList.get(position) instanceof SearchLablesBean.UserSearchWordBean) {
                    SearchLablesBean.UserSearchWordBean entity = (SearchLablesBean.UserSearchWordBean) twoList.get(position);
                    searchEdit.setText(entity.getName());
                    keyword = entity.getName();
                    requestSearchResult();
                }
                return true;
            }
        });
    }

    private void initSearchView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchListAdapter(this, booksList);
        recyclerView.setAdapter(searchAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        searchAdapter.setEmptyView(emptyView);

        // Pull-to-refresh is off and only load-more at the bottom of the list is active. Auto
        // load-more fires it when the end of the list is reached.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The check runs 100 ms later on the layout's thread. Worked example with
                // page_total 3: the first two load-mores request pages 2 and 3, and the third
                // finds 3 >= 3 and marks no more data. If page_total is still 0, the first
                // load-more ends paging at once.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageId >= page_total) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageId++;
                            requestSearchResult();
                        }
                    }
                }, 100);
            }
        });
    }

    private void requestSearchWord() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        }
        // Passing handler with code 40 sends the reply to the tag branch of handleMessage, which
        // also dismisses the dialog shown above.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.example/api/app_search_word/" + user_id, 40);
    }

    private void requestSearchResult() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        }
        // Uri.encode keeps the keyword as one path segment, so "a b/c" becomes "a%20b%2Fc". Code
        // 41 routes the reply to the result branch, which reads pageId when the reply arrives, not
        // when the request was sent.
        InterfaceManager.executeHttpGetRequest(handler, "http://api.example/api/app_search2/" + user_id + "/" + Uri.encode(keyword) + "/" + pageId, 41);
    }

    /**
     * Built without a Looper argument, so it delivers messages on the thread that constructs the
     * activity. Every message dismisses the progress dialog first, whatever its code, and msg.obj
     * is read as the JSON body.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String json = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + json);
            switch (msg.what) {
                case 40:
                    SearchLablesBean lablesBean = gson.fromJson(json, SearchLablesBean.class);
                    if (lablesBean != null && lablesBean.getCode() == 200) {
                        // Both tag lists are replaced rather than merged. The user list stays
                        // empty when the reply has no user_search_word entries.
                        oneList.clear();
                        oneList.addAll(lablesBean.getSearch_word());
                        oneAdapter.notifyDataChanged();
                        twoList.clear();
                        if (!UIUtils.isNullOrEmpty(lablesBean.getUser_search_word())) {
                            twoList.addAll(lablesBean.getUser_search_word());
                        }
                        twoAdapter.notifyDataChanged();
                    }
                    break;
                case 41:
                    MyLogger.i("REQUEST_APP_SEARCH_RESULT", "response--" + json);
                    SearchResultBean resultBean = gson.fromJson(json, SearchResultBean.class);

                    // Load-more is re-enabled and its footer finished before the parsed result is
                    // checked, so the footer stops even when Gson returns null for the body.
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMore();
                    if (resultBean != null) {
                        page_total = resultBean.getPage_total();
                        // A page-1 reply starts a new search. Old rows are dropped, and any
                        // no-more-data state from an earlier search is cleared so load-more works
                        // again.
                        if (pageId == 1) {
                            booksList.clear();
                            refreshLayout.resetNoMoreData();
                        }
                        // A reply with a code other than 200, or with no books, still updates
                        // page_total. On page 1 it leaves an empty list.
                        if (resultBean.getCode() == 200 && !UIUtils.isNullOrEmpty(resultBean.getBooks())) {
                            booksList.addAll(resultBean.getBooks());
                        }
                        searchAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back first returns from results to the tag panel. It closes the activity only
                // when the tag panel is already showing.
                if (scrollView.getVisibility() == View.GONE && refreshLayout.getVisibility() == View.VISIBLE) {
                    scrollView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_search:
                // keyword is assigned inside the condition, so it is overwritten even when the
                // text is empty and only the toast is shown.
                if (!TextUtils.isEmpty(keyword = searchEdit.getText().toString())) {
                    scrollView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    pageId = 1;
                    requestSearchResult();
                } else {
                    TXToastUtil.getInstatnce().showMessage("请输入搜索关键字");
                }
                break;
            case R.id.tv_cancel:
                // Cancel clears the text and returns to the tags but leaves booksList as is; the
                // next page-1 reply replaces it.
                pageId = 1;
                searchEdit.setText("");
                keyword = "";
                scrollView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_album_layout;
    }
}

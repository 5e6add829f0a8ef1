/*
 * Runs a book search screen that switches between a keyword list and a result list. At start it
 * requests keywords (reply code 5) and hands them to the keyword adapter. A keyword tapped in that
 * adapter, reported through onKeywordClick, or a search action from the keyboard switches to the
 * result list through setViewChange and requests results (reply code 6), which replace resultList
 * entirely. Both replies go through one Handler, and a destroyed flag set in onDestroy makes it
 * ignore replies that arrive late.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.SearchKeywordAdapter;
import com.dradera.cier.adapter.SearchResultAdapter;
import com.dradera.cier.bean.SearchKeywordData;
import com.dradera.cier.bean.SearchResultData;
import com.dradera.cier.httpRequest.HttpManager;
import com.dradera.cier.listener.OnKeywordClickListener;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchBookActivity extends BaseActivity implements OnKeywordClickListener {

    @BindView(R.id.titleBar)
    TextView titleBar;

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.iv_del_word)
    ImageView iv_del_word;

    @BindView(R.id.rc_search_word)
    RecyclerView rc_search_word;

    @BindView(R.id.rc_search_result)
    RecyclerView rc_search_result;

    private SearchKeywordAdapter searchKeywordAdapter;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Shared with the result adapter. The Handler rewrites it in place, and the item click
     * listener indexes into it by position.
     */
    private List<SearchResultData.ResultsBean> resultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_book;
    }

    @Override
    protected void initView() {
        titleBar.setText("搜索");
        initSearchWordRecyclerView();
        initSearchResultRecyclerView();
        setEditTextListener();
    }

    @Override
    protected void initData() {
        requestSearchKeyword();
    }

    private void initSearchWordRecyclerView() {
        rc_search_word.setLayoutManager(new LinearLayoutManager(activity));
        // The activity passes itself as the OnKeywordClickListener, so taps in the keyword list
        // come back to onKeywordClick.
        searchKeywordAdapter = new SearchKeywordAdapter(activity, this);
        rc_search_word.setAdapter(searchKeywordAdapter);
    }

    private void initSearchResultRecyclerView() {
        rc_search_result.setLayoutManager(new LinearLayoutManager(activity));
        searchResultAdapter = new SearchResultAdapter(activity, resultList);
        rc_search_result.setAdapter(searchResultAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        searchResultAdapter.setEmptyView(emptyView);

        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's book_id goes to BookInfoActivity under the extra key
                // "book_id", with position used directly as an index into resultList.
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", resultList.get(position).getBook_id()));
            }
        });
    }

    private void setEditTextListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only ever shows the clear icon; hiding it happens in setViewChange.
                if (!TextUtils.isEmpty(s.toString())) {
                    iv_del_word.setVisibility(View.VISIBLE);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the editor action does not come from an Enter key, hence the
                // null check before reading its key code. A hardware Enter also triggers the
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        //隐藏软键盘
                        hideKeyBroad();
                        setViewChange(true, editText.getText().toString());
                        requestSearchResult(editText.getText().toString());
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请输入搜索关键词");
                    }
                    // Returning true consumes both search triggers, even when the field is empty
                    // and only a toast is shown.
                    return true;
                }
                return false;
            }
        });
    }

    private void requestSearchKeyword() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The codes 5 and 6 passed here and below select the branch of handleMessage that parses
        // the reply.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/fmapp_search_word/3005", 5);
    }

    private void requestSearchResult(String keyword) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The keyword goes into the path as a single encoded segment.
        HttpManager.executeHttpGetRequest(handler, "http://api.example/api/fmapp_search/3005/" + Uri.encode(keyword), 6);
    }

    /**
     * Set in onDestroy and read first in handleMessage, to drop replies that arrive after the
     * screen is gone.
     */
    private boolean destroyed = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked before anything else, so a late reply touches neither the dialog nor the
            // views.
            if (destroyed) {
                return;
            }
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String json = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + json);
            switch (msg.what) {
                case 5:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_SEARCH_WORD--" + json);
                    SearchKeywordData data = gson.fromJson(json, SearchKeywordData.class);
                    if (data.getErrorcode() == 200) {
                        searchKeywordAdapter.setSearchWordBeanList(data.getSearch_word());
                        searchKeywordAdapter.setUserSearchWordBeanList(data.getUser_search_word());
                    }
                    break;
                case 6:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_SEARCH_RESULT--" + json);
                    SearchResultData data1 = gson.fromJson(json, SearchResultData.class);
                    // The list is cleared before the code check, so a failed search shows an empty
                    // list, not the previous results. There is no paging: each search replaces
                    // everything.
                    resultList.clear();
                    if (data1.getErrorcode() == 200) {
                        resultList.addAll(data1.getResults());
                    }
                    searchResultAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The flag is set as well as clearing the queue, because removeCallbacksAndMessages(null)
        // drops only messages already queued. Replies sent afterwards still reach handleMessage,
        // and the flag makes it ignore them.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        DialogProgressHelper.getInstance(activity).dismissProgressDialog();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_del_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del_word:
                // Acts only when there is text. setViewChange(false, "") then empties the field
                // and returns to the keyword list.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    setViewChange(false, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeywordClick(String key, String keyword) {
        setViewChange(true, keyword);
        requestSearchResult(keyword);
    }

    private void setViewChange(boolean showResultList, String keyword) {
        if (showResultList) {
            // setText runs the watcher's afterTextChanged at once, which shows the clear icon for
            // non-empty text. The explicit visibility call after it also covers an empty keyword.
            editText.setText(keyword);
            iv_del_word.setVisibility(View.VISIBLE);
            rc_search_word.setVisibility(View.GONE);
            rc_search_result.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set after setText so that GONE is the final state. The watcher leaves
            // the icon alone for empty text anyway.
            editText.setText(keyword);
            iv_del_word.setVisibility(View.GONE);
            rc_search_word.setVisibility(View.VISIBLE);
            rc_search_result.setVisibility(View.GONE);
        }
    }
}

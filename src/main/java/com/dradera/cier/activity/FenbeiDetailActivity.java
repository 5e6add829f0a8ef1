/*
 * Shows a paged list of fenbei records for the anchor_id passed in the intent, filtered by month
 * and source. Every load posts the menu request (tag 258) first. Its reply rebuilds the month and
 * source lists, then posts the list request (tag 259) with the current filters and offset. The
 * list reply replaces the list when refreshType is true and appends otherwise. Pull-to-refresh,
 * load-more and a pick in either filter popup all start at requestFenbeiDetailedMenu; refresh and
 * a filter pick reset offsetNum to 0 first.
 */
package com.dradera.cier.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.cier.R;
import com.dradera.cier.adapter.FenbeiDetailAdapter;
import com.dradera.cier.bean.FenbeiDetailBean;
import com.dradera.cier.bean.FenbeiDetailMenuBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.listener.FenbeiConditionsLinsener;
import com.dradera.cier.storage.impl.UseridTokenCache;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.TXToastUtil;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;
import com.dradera.cier.widget.FilterSelectPopup;
import com.dradera.cier.widget.MonthSelectPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenbeiDetailActivity extends BaseActivity implements FenbeiConditionsLinsener {


    RelativeLayout topBar;
    TextView titleBarText;
    LinearLayout llSelectorBar;
    TextView tvTime;
    TextView tvClassify;
    View viewLine;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Read from the intent in initData and sent with both requests; getStringExtra gives null when
     * the extra is absent.
     */
    private String anchor_id;
    private List<FenbeiDetailMenuBean.MonthsBean> monthsList = new ArrayList<>();  //月份数据
    private List<FenbeiDetailMenuBean.SourcesBean> sourcesList = new ArrayList<>();  //分类数据
    private List<FenbeiDetailBean.ResultBean> list = new ArrayList<>();  //分贝详情数据
    private FenbeiDetailAdapter adapter;
    private MonthSelectPopup monthSelectPopup; //月份筛选弹框
    private FilterSelectPopup filterSelectPopup; //分类筛选弹框
    /**
     * Index into monthsList, handed to the month popup so it can mark the current pick; it is only
     * changed in onConditionLinsener.
     */
    private int monthSelectIndex = 0; //月份筛选Item下标
    private int filterSelectIndex = 0; //分类筛选Item下标
    /**
     * The default "all" equals the date_id of the entry that the menu reply puts first, so index 0
     * and this default describe the same choice.
     */
    private String month = "all"; //月份,默认"所有月份"
    private String source = "all"; //分类,此处默认"全部"
    /**
     * Replaced by next_offset after every successful list reply; if a reply's next_offset is 20,
     * the next load-more sends offsetNum 20 with countNum 20.
     */
    private int offsetNum = 0; //偏移量
    private int countNum = 20; //每页条数
    private int total; //数据总条数
    /**
     * Starts false and is set by refresh, load-more and filter picks before they request; the list
     * reply reads it to decide between replacing and appending.
     */
    private boolean refreshType; //true:刷新,false:加载更多

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenbei_detail;
    }

    @Override
    protected void initView() {
        topBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarText.setText("分贝明细");
        //初始化Recycler
        initRecyclerView();

    }

    @Override
    protected void initData() {
        anchor_id = getIntent().getStringExtra("anchor_id");
        requestFenbeiDetailedMenu();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FenbeiDetailAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        //无数据显示视图
        View emptyView = getLayoutInflater().inflate(R.layout.layout_fenbei_detail, null);
        adapter.setEmptyView(emptyView);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload is posted 150 ms later on the layout, and finishRefresh runs right
                // after posting, so the refresh header closes before the request begins.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        offsetNum = 0;
                        refreshLayout.resetNoMoreData();
                        requestFenbeiDetailedMenu();
                    }
                }, 150);
                refreshLayout.finishRefresh();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = false;
                        // The request is skipped only when offsetNum is greater than total; with
                        // total 40, offsetNum 40 still sends a request and only 41 or more stops
                        // here.
                        if (offsetNum>total){
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Load-more also goes through the menu request, which clears and refills
                        // monthsList and sourcesList before the next page is fetched.
                        requestFenbeiDetailedMenu();
                    }
                }, 150);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 分贝详情菜单接口
     */
    private void requestFenbeiDetailedMenu() {
        // The menu reply dismisses this dialog, and requestFenbeiDetailedList then shows it again
        // until the list reply arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String ownerid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_id", ownerid);
        requestMap.put("apptoken", apptoken);
        requestMap.put("anchor_id", anchor_id);
        //发起网络请求
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_fenbei_detailed_menu", requestMap, 258);
    }

    /**
     * 分贝详情列表接口
     */
    private void requestFenbeiDetailedList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String ownerid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_id", ownerid);
        requestMap.put("apptoken", apptoken);
        requestMap.put("anchor_id", anchor_id);
        requestMap.put("month", month);
        requestMap.put("source", source);
        // offsetNum and countNum select the page; filters and paging state are read when the
        // request is built, not when the reply comes back.
        requestMap.put("offsetNum", offsetNum);
        requestMap.put("countNum", countNum);
        //发起网络请求
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_fenbei_detailed_list", requestMap, 259);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_choose_time: //月份选择
                showMonthSelectPopup();
                break;
            case R.id.ll_choose_classify: //分类选择
                showFilterSelectPopup();
                break;
        }
    }

    /**
     * 显示月份选择弹框
     */
    private void showMonthSelectPopup() {
        // Closing the other popup first keeps at most one of the two filter popups on screen.
        dissFilterSelectPopup();  //先关闭其他弹框
        // A new popup is built on each open with the current list and selected index; passing this
        // makes its picks call onConditionLinsener.
        monthSelectPopup = new MonthSelectPopup(activity, monthsList, monthSelectIndex, this);
        monthSelectPopup.showAsDropDown(viewLine, 0, 0);
        // Dims the window to BG_ALPHA while the popup is open; the dismiss listener below restores
        // full opacity.
        darkenBackgroud(BG_ALPHA);// 设置'背景色'（其实是蒙版效果）
        monthSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                darkenBackgroud(1.0f);
            }
        });
    }

    /**
     * 关闭月份选择弹框
     */
    private void dissMonthSelectPopup() {
        if (monthSelectPopup != null && monthSelectPopup.isShowing()) {
            monthSelectPopup.dismiss();
        }
    }

    /**
     * 显示分类选择弹框
     */
    private void showFilterSelectPopup() {
        dissMonthSelectPopup();  //先关闭其他弹框
        filterSelectPopup = new FilterSelectPopup(activity, sourcesList, filterSelectIndex, this);
        filterSelectPopup.showAsDropDown(viewLine, 0, 0);
        darkenBackgroud(BG_ALPHA);// 设置'背景色'（其实是蒙版效果）
        filterSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                darkenBackgroud(1.0f);
            }
        });
    }

    /**
     * 关闭分类选择弹框
     */
    private void dissFilterSelectPopup() {
        if (filterSelectPopup != null && filterSelectPopup.isShowing()) {
            filterSelectPopup.dismiss();
        }
    }

    private Float BG_ALPHA = 0.5f;

    private void darkenBackgroud(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        // The Float is unboxed for this numeric comparison; 1.0 clears the dim flag and every
        // other value sets it.
        if (bgcolor == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 不能忘了清除FLAG
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onConditionLinsener(boolean isMontySelect, int selectIndex) {
        if (isMontySelect) {
            tvTime.setText(monthsList.get(selectIndex).getDate());
            month = monthsList.get(selectIndex).getDate_id();  //月份的id
            monthSelectIndex = selectIndex;
            dissMonthSelectPopup();
        } else {
            tvClassify.setText(sourcesList.get(selectIndex).getTitle());
            source = sourcesList.get(selectIndex).getSource();  //分类
            filterSelectIndex = selectIndex;
            dissFilterSelectPopup();
        }
        // A new filter restarts from the first page and replaces the list, using the same steps as
        // a pull-to-refresh.
        refreshType = true;
        offsetNum = 0;
        refreshLayout.resetNoMoreData();
        requestFenbeiDetailedMenu();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 258:
                    //分贝详情菜单接口
                    MyLogger.i("REQUEST_APP_FENBEI_DETAILED_MENU", "response---" + response);
                    // Both lists are cleared before the code is checked, so a reply without code
                    // 200 leaves the popups with nothing to show.
                    FenbeiDetailMenuBean detailMenuBean = gson.fromJson(response, FenbeiDetailMenuBean.class);
                    monthsList.clear();
                    sourcesList.clear();
                    if (detailMenuBean.getCode() == 200) {
                        //月份数据
                        if (!(UIUtils.isNullOrEmpty(detailMenuBean.getMonths()))) {
                            // The "all months" entry goes first and only when the server sent
                            // months; with months [A, B], monthsList becomes [all, A, B].
                            FenbeiDetailMenuBean.MonthsBean allMonth = new FenbeiDetailMenuBean.MonthsBean();
                            allMonth.setDate("全部月份");
                            allMonth.setDate_id("all");
                            monthsList.add(allMonth);
                            // Inserting at monthsList.size() appends the server months after the
                            // synthetic entry.
                            monthsList.addAll(monthsList.size(), detailMenuBean.getMonths());
                        }
                        //分类数据
                        if (!(UIUtils.isNullOrEmpty(detailMenuBean.getSources()))) {
                            // Sources get no synthetic entry, so sourcesList matches the server
                            // order exactly.
                            sourcesList.addAll(detailMenuBean.getSources());
                        }
                    }
                    MyLogger.i("monthsList",JSON.toJSONString(monthsList));
                    //请求分贝明细列表接口
                    requestFenbeiDetailedList();
                    break;
                case 259:
                    //分贝详情列表接口
                    MyLogger.i("REQUEST_APP_FENBEI_DETAILED_LIST", "response---" + response);
                    FenbeiDetailBean baseBean = gson.fromJson(response, FenbeiDetailBean.class);
                    if (baseBean.getCode() == 200) {
                        // The server decides the next offset and total; the load-more check
                        // compares the two.
                        offsetNum = baseBean.getNext_offset();
                        total = baseBean.getTotal_count();
                        // A refresh or a filter pick replaces the rows, while load-more keeps the
                        // earlier rows and adds the new page after them.
                        if (refreshType) {
                            list.clear();
                        }
                        if (!(UIUtils.isNullOrEmpty(baseBean.getResult()))) {
                            list.addAll(baseBean.getResult());
                        }
                    } else {
                        // A non-200 list reply empties the list only for a refresh.
                        if (refreshType) {
                            list.clear();
                        }
                    }
                    // The adapter is notified on both branches, so a failed refresh shows the
                    // empty view.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}

/*
 * Shows a fixed list of business cooperation entries read from a string array resource, with a
 * back button. initView sets the title and fills the list. initData does nothing, and updateView
 * only cancels the float-window toast.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.BusinessListAdapter;
import com.dradera.cier.utils.FloatWindowLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName BusinessCooperationActivity.java
 * @Description 商务合作
 */
public class BusinessCooperationActivity extends BaseActivity {
    TextView titleBarText;
    RecyclerView recyclerView;
    private BusinessListAdapter adapter;
    /**
     * Holds the resource strings; initRecyclerView appends without clearing, so a second call
     * would list every entry twice.
     */
    private List<String>arrayList=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_cooperation;
    }

    @Override
    protected void initView() {
        titleBarText.setText("商务合作");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        String paige[] =getResources().getStringArray(R.array.business_cooperation);
        for (int i = 0; i <paige.length ; i++) {
            arrayList.add(paige[i]);
        }
        // Single column; nested scrolling is turned off so the list scrolls with its parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BusinessListAdapter(this,arrayList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Only the back view is bound to this handler; any other id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId()==R.id.iv_back){
            finish();
        }

    }
}

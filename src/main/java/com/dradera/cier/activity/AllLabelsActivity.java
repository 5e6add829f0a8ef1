/*
 * Shows the tags passed in the "listData" extra as a four-column grid. A tapped tag's name goes
 * back to the caller as the "label" extra with result code RESULT_CODE, and the activity then
 * finishes. The back icon finishes without setting a result.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AllLabelsAdapter;
import com.dradera.cier.bean.HotTagData;
import com.dradera.cier.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllLabelsActivity extends BaseActivity {


    TextView titleBar;
    RecyclerView recyclerView;
    private AllLabelsAdapter allLabelsAdapter;
    private List<HotTagData.ResultBean> listData = new ArrayList<>();
    /**
     * Its value of 1 equals Activity.RESULT_FIRST_USER, and it is sent with every chosen label.
     */
    public static int RESULT_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_labels_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("分类");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The extra must be a serialized List of HotTagData.ResultBean; its items are added to the
        // list the adapter already holds, which is then refreshed.
        listData.addAll((List<HotTagData.ResultBean>) getIntent().getSerializableExtra("listData"));
        MyLogger.i("listData", JSON.toJSONString(listData));
        allLabelsAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // Four tags per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        allLabelsAdapter = new AllLabelsAdapter(activity, listData);
        recyclerView.setAdapter(allLabelsAdapter);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        // Shown when listData is empty, for example when the extra holds an empty list.
        allLabelsAdapter.setEmptyView(view);
        allLabelsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("label_name", listData.get(position).getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // The result carries only the tapped tag's name, read from the same list the grid
                // shows.
                intent.putExtra("label", listData.get(position).getName());
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        // Only the back icon is bound to this method, and it simply finishes.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows a list of message-reminder rows built from a local list. initView sets the title and calls
 * initRecyclerView, which fills that list and attaches the adapter and empty view. initData does
 * nothing, and the back icon closes the screen.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorMessageRemindAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorMessageRemindActivity extends BaseActivity {

    TextView titleBarText;
    RecyclerView recyclerView;

    private List<String> list = new ArrayList<>();
    private AnchorMessageRemindAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message_remind_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("主播消息提醒");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // Adds five empty strings, so the adapter has five rows to render.
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorMessageRemindAdapter(this, list);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view when its list has no items.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);
    }

    /**
     * Called by the binder's back-icon listener; any other view id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}

/*
 * Shows a fixed title and the description passed in the "anchor_description" intent extra, and
 * closes when the back icon is tapped.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;

public class AnchorIntroductionActivity extends BaseActivity {

    TextView titleBarText;
    TextView tv_anchor_description;

    private String anchor_description = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_introduction_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("主播简介");
    }

    @Override
    protected void initData() {
        // If the extra is absent, getStringExtra returns null and replaces the empty-string
        // default.
        anchor_description = getIntent().getStringExtra("anchor_description");
        tv_anchor_description.setText(anchor_description);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}

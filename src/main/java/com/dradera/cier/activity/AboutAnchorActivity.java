/*
 * Shows an anchor's name and description, read from the serializable "AnchorInfoData" intent
 * extra; the back button finishes the screen.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorInfoData;
import com.dradera.cier.utils.FloatWindowLoader;

public class AboutAnchorActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TextView titleBar;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_anchor_description)
    TextView tvAnchorDescription;

    /**
     * Set in initData from the starting intent, and its results field supplies both displayed
     * texts.
     */
    private AnchorInfoData infoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_anchor_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("关于他");
    }

    @Override
    protected void initData() {
        // The starting intent must carry an AnchorInfoData under the key "AnchorInfoData".
        infoData = (AnchorInfoData) getIntent().getSerializableExtra("AnchorInfoData");
        tvAnchorName.setText(infoData.results.anchor_name);
        tvAnchorDescription.setText(infoData.results.anchor_description);
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}

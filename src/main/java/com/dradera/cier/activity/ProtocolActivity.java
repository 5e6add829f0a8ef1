/*
 * Shows a text file from the app's assets under a given title, both named by intent extras, and
 * closes when the back button is tapped.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.utils.AssetsUtil;
import com.dradera.cier.utils.FloatWindowLoader;

public class ProtocolActivity extends BaseActivity {

    TextView titleBarText;
    TextView tv_protocol;
    private String title = "";
    private String fileName = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        fileName = getIntent().getStringExtra("fileName");
        titleBarText.setText(title);
        // fileName is an assets-relative path, e.g. protocol/dynamic_protocol.txt as sent by
        // PublishDynamicActivity.
        tv_protocol.setText(AssetsUtil.getTxtFromAssets(this,fileName));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    /**
     * Only iv_back is handled; clicks with other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

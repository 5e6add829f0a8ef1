/*
 * Shows the string passed in the intent extra "content" under a fixed title and loads no data. A
 * missing extra gives null, which TextView shows as empty text.
 */
package com.dradera.cier.activity;

import android.widget.TextView;

import com.dradera.cier.R;

public class MyTestActivity extends BaseActivity {

    TextView titleBarText;
    TextView tv_text;
    private String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_test_view;
    }

    @Override
    protected void initView() {
        titleBarText.setText("日志打印");
        tv_text.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void initData() {

    }
}

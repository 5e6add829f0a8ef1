/*
 * Shows a PDF bundled in the app's assets. initView sets the top bar to white and sets the title,
 * and initData loads common_problems.pdf into the PDFView. Tapping the back view finishes the
 * activity.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.dradera.cier.R;
import com.dradera.cier.utils.TXToastUtil;

public class PDFViewActivity extends BaseActivity {

    RelativeLayout topBar;
    TextView titleBarText;
    PDFView pdfView;

    @Override
    protected void initView() {
        topBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarText.setText("常见问题");
    }

    @Override
    protected void initData() {
        pdfView.fromAsset("common_problems.pdf")
                .defaultPage(1) // 设置默认显示第1页
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // 页面改变的时候调用
                        TXToastUtil.getInstatnce().showMessage(page + " / " + pageCount);
                    }
                })
                .showMinimap(false) // 不显示小地图
                .swipeVertical(true) // 设置竖直滑动
                .enableSwipe(true) // 设置是否可以滑动
                .load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_layout;
    }

    /**
     * Only the back view is bound to this method, so any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}

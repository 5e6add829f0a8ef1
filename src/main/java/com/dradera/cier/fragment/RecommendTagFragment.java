package com.dradera.cier.fragment;

import android.view.View;

import com.dradera.cier.R;

/**
 * The first tab of the old tabbed home, "推荐": the books of every tag, newest first (LabelBookFragment with
 * channel "0", which the server reads as all tags).
 */
public class RecommendTagFragment extends BaseFragment {

    public static RecommendTagFragment getInstance() {
        return new RecommendTagFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_book;
    }

    @Override
    protected void initView(View view) {
        if (getChildFragmentManager().findFragmentById(R.id.fl_tag_book) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_tag_book, LabelBookFragment.getInstance("0", "推荐")).commit();
        }
    }

    @Override
    protected void initData() {
    }
}

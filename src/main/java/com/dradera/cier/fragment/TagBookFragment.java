/*
 * Hosts one LabelBookFragment for a single tag, using that tag's id and name, inside the
 * fl_tag_book container.
 */
package com.dradera.cier.fragment;

import android.view.View;

import com.dradera.cier.R;
import com.dradera.cier.bean.HotTagData;

/**
 * A tab of the old tabbed home for one first-level tag: the tag's books, newest first (LabelBookFragment).
 */
public class TagBookFragment extends BaseFragment {

    /**
     * Set only by getInstance. initView reads it when it builds the child fragment.
     */
    private HotTagData.ResultBean tag;

    public static TagBookFragment getInstance(HotTagData.ResultBean tag) {
        TagBookFragment fragment = new TagBookFragment();
        fragment.tag = tag;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_book;
    }

    @Override
    protected void initView(View view) {
        // The check keeps a second LabelBookFragment from being added when the view is rebuilt
        // while the child manager still holds the first one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_tag_book) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_tag_book, LabelBookFragment.getInstance(tag.getId(), tag.getName())).commit();
        }
    }

    @Override
    protected void initData() {
    }
}

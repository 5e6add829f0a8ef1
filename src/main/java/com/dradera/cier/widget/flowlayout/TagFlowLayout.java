/*
 * Builds its child views from a TagAdapter. setAdapter registers this layout as the adapter's data
 * listener, so notifyDataChanged comes back to onChanged. Each build clears the old children and
 * asks the adapter for a new view per item, and each view's click goes to the tag listener with
 * its position.
 */
package com.dradera.cier.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose tags come from a TagAdapter; a tap on a tag goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old tag views are dropped, not reused; getView runs again for every item.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            // The position is captured when the view is built, so a click reports the index from
            // the latest build; onTagClick's result is ignored.
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}

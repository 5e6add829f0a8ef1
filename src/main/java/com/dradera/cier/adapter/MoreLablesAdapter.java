/*
 * Feeds the FlowLayout tag cloud: for each tag bean the TagAdapter asks about, a TextView is
 * inflated from item_more_lables and given the tag's name.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.LablesBean;
import com.dradera.cier.widget.flowlayout.FlowLayout;
import com.dradera.cier.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * One tag of the tag cloud per tag name.
 */
public class MoreLablesAdapter extends TagAdapter<LablesBean.TagsBean> {

    private final Context context;

    public MoreLablesAdapter(Context context, List<LablesBean.TagsBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, LablesBean.TagsBean tagsBean) {
        // A fresh view is inflated on every call, with no reuse; the cast requires the layout's
        // root to be a TextView.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_more_lables, parent, false);
        textView.setText(tagsBean.getName());
        return textView;
    }
}

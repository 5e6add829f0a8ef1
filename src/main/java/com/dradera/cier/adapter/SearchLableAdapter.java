/*
 * Feeds a FlowLayout with tags built from a mixed list: each item is inflated into a TextView from
 * item_search_lable and labeled with the name of either a SearchWordBean or a UserSearchWordBean.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.SearchLablesBean;
import com.dradera.cier.widget.flowlayout.FlowLayout;
import com.dradera.cier.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * The search words of a panel as tags: suggested words or the user's own recent words.
 */
public class SearchLableAdapter extends TagAdapter<Object> {

    private final Context context;

    /**
     * The list is typed Object so both bean kinds can share one panel.
     */
    public SearchLableAdapter(Context context, List<Object> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object item) {
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_search_lable, parent, false);
        // Items of any other type still get a tag view, but with no text set on it.
        if (item instanceof SearchLablesBean.SearchWordBean) {
            tag.setText(((SearchLablesBean.SearchWordBean) item).getName());
        } else if (item instanceof SearchLablesBean.UserSearchWordBean) {
            tag.setText(((SearchLablesBean.UserSearchWordBean) item).getName());
        }
        return tag;
    }
}

/*
 * Flattens two word lists into one RecyclerView list of title and word rows. Either setter copies
 * the beans' names into its own list and calls buildRows, which rebuilds all rows from both lists
 * in a fixed order and redraws; view type, layout and click handling all follow from whether a
 * row's key is null. Both lists start empty, so nothing shows until a setter is called.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.SearchKeywordData;
import com.dradera.cier.listener.OnKeywordClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyword list of the search screen: a "热门搜索" section with the hot words, then a "搜索历史" section
 * with the user's own words (each shown only when it has words). A tap on a word goes to the listener
 * with the section's key and the word.
 */
public class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.Holder> {

    /**
     * Title rows use item_search_keyword_title and word rows item_search_keyword.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_WORD = 1;

    private final Context context;
    private final OnKeywordClickListener listener;
    /**
     * Only names are kept, and each setter replaces its whole list rather than adding to it.
     */
    private List<String> searchWords = new ArrayList<>();
    private List<String> userSearchWords = new ArrayList<>();
    /** The rows shown: {key, text}; a title row has a null key. */
    private final List<String[]> rows = new ArrayList<>();

    public SearchKeywordAdapter(Context context, OnKeywordClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSearchWordBeanList(List<SearchKeywordData.SearchWordBean> list) {
        // A null list leaves this list empty, which drops its whole section, title included.
        searchWords = new ArrayList<>();
        if (list != null) {
            for (SearchKeywordData.SearchWordBean bean : list) {
                searchWords.add(bean.getName());
            }
        }
        // Rebuilding from both lists keeps hot words above history whichever setter is called
        // first.
        buildRows();
    }

    public void setUserSearchWordBeanList(List<SearchKeywordData.UserSearchWordBean> list) {
        userSearchWords = new ArrayList<>();
        if (list != null) {
            for (SearchKeywordData.UserSearchWordBean bean : list) {
                userSearchWords.add(bean.getName());
            }
        }
        buildRows();
    }

    /**
     * Two hot words a and b with no history give three rows: {null, 热门搜索}, {search_word, a},
     * {search_word, b}.
     */
    private void buildRows() {
        rows.clear();
        addSection("search_word", "热门搜索", searchWords);
        addSection("user_search_word", "搜索历史", userSearchWords);
        notifyDataSetChanged();
    }

    private void addSection(String key, String title, List<String> words) {
        // An empty section adds no title, so no heading appears without words under it.
        if (words.isEmpty()) {
            return;
        }
        rows.add(new String[]{null, title});
        for (String word : words) {
            rows.add(new String[]{key, word});
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The null key, not a stored type, is what marks a title row.
        return rows.get(position)[0] == null ? TYPE_TITLE : TYPE_WORD;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? R.layout.item_search_keyword_title : R.layout.item_search_keyword;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String[] row = rows.get(position);
        holder.text.setText(row[1]);
        // Title rows get their click handler cleared and are never reported to the listener.
        if (row[0] == null) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section key tells the listener whether the word came from the hot words or
                // the history; row is final so the tap reports the row bound here.
                listener.onKeywordClick(row[0], row[1]);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            // The root of each layout must be a TextView, because the item view is cast directly.
            text = (TextView) itemView;
        }
    }
}

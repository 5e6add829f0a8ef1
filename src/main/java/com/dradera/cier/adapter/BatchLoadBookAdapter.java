/*
 * Lists a book's chapters with a tick box each and keeps their state in a map from position to
 * flag. A tap on the row or on its box flips that position's flag, redraws the row and rebuilds
 * the selection. setMap swaps in a whole new map and redraws every row. Each rebuild posts on
 * EventBus the ticked chapters in list order, then a SelectEvent with their number.
 */
package com.dradera.cier.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.BookInfoData;
import com.dradera.cier.event.SelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The chapters of a book to tick for download. Each change posts the ticked chapters (a List, in
 * list order) and their number (SelectEvent) on EventBus.
 */
public class BatchLoadBookAdapter extends RecyclerView.Adapter<BatchLoadBookAdapter.ViewHolder> {

    private final List<BookInfoData.ResultsBean.BookArticlesBean> data;
    /**
     * A missing key and a false value both mean unticked, so an entry stays in the map after it is
     * unticked.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public BatchLoadBookAdapter(List<BookInfoData.ResultsBean.BookArticlesBean> data) {
        this.data = data;
    }

    /** Ticks (true) or unticks the chapters at these positions, all at once. */
    public void setMap(HashMap<Integer, Boolean> map) {
        // Keeps the given map object itself, so later taps write into that same map.
        this.map = map;
        notifyDataSetChanged();
        postSelection();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_load_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BookInfoData.ResultsBean.BookArticlesBean item = data.get(position);
        holder.tvSectionTitle.setText(item.section_title);
        holder.tvFilesize.setText(item.filesize == null ? "" : item.filesize);
        holder.cbSelect.setChecked(isChecked(position));
        // One listener serves both the row and the box, so a tap on the box also goes through the
        // map instead of only flipping the box's own state.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                // A holder whose row is gone or not yet laid out reports NO_POSITION (-1);
                // returning here keeps a -1 key out of the map.
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                // An absent key becomes true, and a true one becomes false.
                map.put(at, !isChecked(at));
                notifyItemChanged(at);
                postSelection();
            }
        };
        holder.itemView.setOnClickListener(toggle);
        holder.cbSelect.setOnClickListener(toggle);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private boolean isChecked(int position) {
        Boolean checked = map.get(position);
        // Checks for null before unboxing, so an absent key reads as false.
        return checked != null && checked;
    }

    private void postSelection() {
        List<BookInfoData.ResultsBean.BookArticlesBean> selected = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (isChecked(i)) {
                selected.add(data.get(i));
            }
        }
        EventBus.getDefault().post(selected);
        // The count is taken from the built list, so false entries never count. For example,
        // {0=true, 1=false, 3=true} posts chapters 0 and 3, then SelectEvent(2).
        EventBus.getDefault().post(new SelectEvent(selected.size()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox cbSelect;
        final TextView tvSectionTitle;
        final TextView tvFilesize;

        ViewHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            tvSectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
            tvFilesize = (TextView) itemView.findViewById(R.id.tv_filesize);
        }
    }
}

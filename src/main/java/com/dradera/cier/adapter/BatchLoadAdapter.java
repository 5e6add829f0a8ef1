/*
 * Shows the chapters for batch download with a tick box each, and keeps the ticked rows as
 * position keys in a map. A tap on a row toggles its key, redraws that row and posts two things on
 * EventBus: the ticked chapters in list order, then a SelectEvent with the key count. setMap
 * replaces the whole selection, redraws every row and posts only the list. Outside code reads the
 * selection through getMap.
 */
package com.dradera.cier.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.event.SelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chapters of the batch download screen, each with a tick box. The map holds the positions
 * ticked. A change posts the chapters ticked (a List) and, for a tap on a row, a SelectEvent with
 * their count.
 */
public class BatchLoadAdapter extends RecyclerView.Adapter<BatchLoadAdapter.ViewHolder> {

    private final List<AlbumDetailBean.BookInfoBean.BookArticlesBean> list;
    /**
     * Maps a position to a flag. A position counts as ticked whenever it is a key, whatever its
     * value, because every check here uses containsKey.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public BatchLoadAdapter(List<AlbumDetailBean.BookInfoBean.BookArticlesBean> list) {
        this.list = list;
    }

    /** The positions ticked. */
    public HashMap<Integer, Boolean> getMap() {
        // Returns the live map, not a copy, so a caller's changes to it show on the next bind.
        return map;
    }

    /** Ticks the positions mapped to true, and only those. */
    public void setMap(HashMap<Integer, Boolean> map) {
        // Copies only the true entries into a new map, because containsKey would treat a false
        // entry as ticked. For example, {0=true, 2=false} becomes {0=true}.
        HashMap<Integer, Boolean> ticked = new HashMap<>();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                ticked.put(entry.getKey(), true);
            }
        }
        this.map = ticked;
        notifyDataSetChanged();
        // Posts the new chapter list after the map is swapped; no SelectEvent is posted on this
        // path.
        postSelected();
    }

    private void postSelected() {
        List<AlbumDetailBean.BookInfoBean.BookArticlesBean> selected = new ArrayList<>();
        // Walks positions in list order, so the posted list follows chapter order rather than tick
        // order, and keys past the end are ignored. With nothing ticked, an empty list is posted.
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(i)) {
                selected.add(list.get(i));
            }
        }
        EventBus.getDefault().post(selected);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_load, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AlbumDetailBean.BookInfoBean.BookArticlesBean item = list.get(position);
        holder.tvSectionTitle.setText(item.getSection_title());
        holder.tvDuration.setText(item.getDuration());
        holder.tvFilesize.setText(item.getFilesize());
        // Holders are reused, so the box state comes from the map on every bind and is never left
        // over from an earlier row.
        holder.checkbox.setChecked(map.containsKey(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, since the bound position can be out of date
                // after rows change.
                int pos = holder.getAdapterPosition();
                if (map.containsKey(pos)) {
                    map.remove(pos);
                } else {
                    map.put(pos, true);
                }
                notifyItemChanged(pos);
                postSelected();
                // The count is the number of keys in the map after the toggle.
                EventBus.getDefault().post(new SelectEvent(map.size()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        TextView tvSectionTitle;
        TextView tvDuration;
        TextView tvFilesize;

        ViewHolder(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvFilesize = itemView.findViewById(R.id.tv_filesize);
        }
    }
}

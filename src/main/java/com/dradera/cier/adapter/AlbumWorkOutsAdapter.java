/*
 * Binds the chapter rows of an album: index, title, duration and a pay-status icon, with the title
 * selected on the one chapter marked as playing. The playing mark is a single position held by the
 * adapter and changed through updateStatus, which rebinds every row. Taps on a row and on its
 * pay-status icon both go to the listener from setListener, the first as an item click and the
 * second as a child click with R.id.iv_pay_status.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.AlbumDetailBean;
import com.dradera.cier.listener.OnRecyclerViewClickListener;

import java.util.List;

/**
 * The chapters of an album. A paid chapter shows the download icon, an unpaid one the buy icon
 * (R.id.iv_pay_status); the chapter last played is marked.
 */
public class AlbumWorkOutsAdapter extends RecyclerView.Adapter<AlbumWorkOutsAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference as passed in; a null list counts as empty in getItemCount.
     */
    private final List<AlbumDetailBean.BookInfoBean.BookArticlesBean> list;
    private OnRecyclerViewClickListener listener;
    /**
     * -1 means no chapter is marked; any value matches at most one row in onBindViewHolder.
     */
    private int playingPosition = -1;

    public AlbumWorkOutsAdapter(Context context, List<AlbumDetailBean.BookInfoBean.BookArticlesBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    /** Marks (or unmarks) the row as the one playing. */
    public void updateStatus(int position, boolean playing) {
        // Unmarking clears the mark whatever position is given, e.g. updateStatus(5, false) after
        // updateStatus(2, true) leaves no row marked.
        playingPosition = playing ? position : -1;
        // A full refresh, so both the old and the new marked rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_works, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AlbumDetailBean.BookInfoBean.BookArticlesBean item = list.get(position);
        holder.tvSectionIndex.setText(String.valueOf(item.getSection_index()));
        holder.tvSectionTitle.setText(item.getSection_title());
        holder.tvDuration.setText(item.getDuration());
        holder.tvSectionTitle.setSelected(position == playingPosition);
        // Only the exact value "unpay" shows the buy icon; any other value, null included, shows
        // the download icon.
        holder.ivPayStatus.setImageResource(TextUtils.equals(item.getPay_status(), "unpay")
                ? R.drawable.icon_chapter_unpay : R.drawable.icon_chapter_download);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind time, so the
                    // callback gets the row's current place after inserts or removals.
                    listener.onItemViewClick(holder.getAdapterPosition());
                }
            }
        });
        holder.ivPayStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildViewClick(holder.getAdapterPosition(), R.id.iv_pay_status);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the view tree each
     * time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionIndex;
        TextView tvSectionTitle;
        TextView tvDuration;
        ImageView ivPayStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvSectionIndex = itemView.findViewById(R.id.tv_section_index);
            tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            ivPayStatus = itemView.findViewById(R.id.iv_pay_status);
        }
    }
}

/*
 * Binds the anchor ranking rows: place, circular avatar, name and fan count, with the description
 * and follow views of the row layout hidden. The adapter owns its list. setAnchorRanks replaces it
 * for a first page and refreshes every row, while updateAnchorRanks appends a later page and
 * reports only the inserted range, so rows already shown are not rebound.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorRankBean;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor ranking: place, avatar, name and fans; pages are set or added to the end.
 */
public class AnchorRankAdapter extends RecyclerView.Adapter<AnchorRankAdapter.ViewHolder> {

    private final Context context;
    /**
     * Filled only through the two setters, which copy the given items in; the caller's list is not
     * kept.
     */
    private final List<AnchorRankBean.RanksBean> ranks = new ArrayList<>();

    public AnchorRankAdapter(Context context) {
        this.context = context;
    }

    /** The first page: replaces the list. */
    public void setAnchorRanks(List<AnchorRankBean.RanksBean> list) {
        ranks.clear();
        // A null page leaves the ranking empty rather than failing.
        if (list != null) {
            ranks.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** A further page: added after the rows shown. */
    public void updateAnchorRanks(List<AnchorRankBean.RanksBean> list) {
        // An empty or null page changes nothing and sends no change notice.
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = ranks.size();
        ranks.addAll(list);
        // The range starts at the old size, e.g. 20 rows plus a page of 10 report insertions at
        // positions 20 to 29.
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnchorRankBean.RanksBean item = ranks.get(position);
        // Visibility is set on every bind so that a recycled row never keeps a state left on it.
        holder.tvRank.setVisibility(View.VISIBLE);
        holder.tvRank.setText(String.valueOf(item.getRank_num()));
        Glide.with(context).load(item.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(holder.ivAvatar);
        holder.tvName.setText(item.getAnchor_name());
        // The fan count follows a fixed label prefix and a space.
        holder.tvFans.setText("粉丝 " + item.getFans());
        holder.tvDescription.setVisibility(View.GONE);
        holder.tvFocus.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRank;
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvDescription;
        final TextView tvFans;
        final TextView tvFocus;

        ViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvFans = itemView.findViewById(R.id.tv_fans);
            tvFocus = itemView.findViewById(R.id.tv_focus);
        }
    }
}

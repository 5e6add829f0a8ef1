/*
 * Backs the picture grid of a post: one cell per picked LocalMedia, plus a trailing add cell while
 * the count is under selectMax. Tapping the add cell calls onAddPicClick. Picture cells load
 * through Glide, remove themselves from the list through the delete mark and report taps through
 * OnItemClickListener. Both cell kinds share one layout and differ only by the type that
 * getItemViewType returns.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.utils.GlideRequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a post, each with a delete mark, and while fewer than the most allowed an
 * add cell after them that asks for more.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on pictures; the add cell disappears once the list reaches it.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the list object itself without redrawing. Deletes later remove from this same
        // list, and the rows change on the next notify.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add button while under the limit. With a max of 9, 3 pictures give
        // 4 cells, while 9 pictures give only 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits right after the last picture. When the list is full, no position
        // equals its size, so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are reused between the add cell and picture cells, so the image, the delete mark
        // and the listeners are all reset on each bind.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPic.setImageResource(R.drawable.bg_add_picture);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed file when there is one, otherwise the original path.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(holder.ivPic);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The position is read at tap time and checked against the current list, because
                // the list may have shrunk since binding.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full redraw is needed because a removal shifts later cells and can bring
                    // the add cell back.
                    notifyDataSetChanged();
                }
            }
        });
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final ImageView ivDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivDel = itemView.findViewById(R.id.iv_del);
        }
    }
}

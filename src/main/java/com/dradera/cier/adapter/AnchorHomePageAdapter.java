/*
 * Builds an anchor's home page as one flat list of rows: an optional header view, then a titled
 * book section, then a titled post section. Each setter replaces its source list and rebuilds the
 * row list, so the order always stays header, books, posts, and a section with no items gets no
 * title. A row's view type follows from its runtime class. Book taps open the album detail screen
 * with the book id; like taps on posts go to the listener passed to the constructor.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.activity.AlbumDetailActivity;
import com.dradera.cier.bean.AnchorInfoBean;
import com.dradera.cier.bean.TimeLineBean;
import com.dradera.cier.listener.TimeLineZanLinsener;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An anchor's home page as one list: the page header, then the anchor's books (a tap opens the
 * book), then the anchor's posts (a tap on like goes to the listener).
 */
public class AnchorHomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ALBUM = 2;
    private static final int TYPE_DYNAMIC = 3;

    private final Context context;
    private final TimeLineZanLinsener zanLinsener;
    private View headerView;
    /**
     * The setters clear these and copy the given items in, so later changes to the caller's lists
     * do not reach the page.
     */
    private final List<AnchorInfoBean.InfoBean.BookListBean> albumList = new ArrayList<>();
    private final List<TimeLineBean.ResultBean> dynamicList = new ArrayList<>();
    /** The rows in order: the header, the book section, the post section. */
    private final List<Object> rows = new ArrayList<>();

    public AnchorHomePageAdapter(Context context, TimeLineZanLinsener zanLinsener) {
        this.context = context;
        this.zanLinsener = zanLinsener;
    }

    /** Inflates the page header as the first row and returns it, for the screen to fill. */
    public View setHeaderView(int layoutId, RecyclerView parent) {
        headerView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The row list is rebuilt so that the header appears even when the book and post lists
        // were set first.
        buildRows();
        return headerView;
    }

    /** The books of the anchor with this anchor id. */
    public void setAlbumList(List<AnchorInfoBean.InfoBean.BookListBean> list, String anchorId) {
        albumList.clear();
        albumList.addAll(list);
        buildRows();
    }

    public void setDynamicList(List<TimeLineBean.ResultBean> list) {
        dynamicList.clear();
        dynamicList.addAll(list);
        buildRows();
    }

    /**
     * Mixes four kinds of objects in rows: the header View, section titles as Strings, book beans
     * and post beans. Example: a header, two books and three posts give eight rows (header, title,
     * book, book, title, post, post, post), and position 4 is the second title.
     */
    private void buildRows() {
        rows.clear();
        if (headerView != null) {
            rows.add(headerView);
        }
        if (!albumList.isEmpty()) {
            rows.add("TA的作品");
            rows.addAll(albumList);
        }
        if (!dynamicList.isEmpty()) {
            rows.add("TA的动态");
            rows.addAll(dynamicList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof View) {
            return TYPE_HEADER;
        }
        if (row instanceof String) {
            return TYPE_TITLE;
        }
        // Anything that is not a View, a String or a post bean is taken as a book, so a new kind
        // of row must be tested for before this line.
        return row instanceof TimeLineBean.ResultBean ? TYPE_DYNAMIC : TYPE_ALBUM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_HEADER:
                // A view can have only one parent, and adding one that still has a parent throws.
                // The header is detached first because a holder may be created for it again while
                // it is still attached to an earlier one.
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                return new BaseViewHolder(headerView);
            case TYPE_TITLE:
                return new BaseViewHolder(inflater.inflate(R.layout.item_section_title, parent, false));
            case TYPE_ALBUM:
                return new BaseViewHolder(inflater.inflate(R.layout.item_anchor_book_row, parent, false));
            default:
                return new BaseViewHolder(inflater.inflate(R.layout.item_anchor_dynamic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder helper = (BaseViewHolder) holder;
        Object row = rows.get(position);
        // The header needs no binding here; the screen fills the view returned by setHeaderView
        // directly.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                helper.setText(R.id.tv_title, (String) row);
                break;
            case TYPE_ALBUM:
                final AnchorInfoBean.InfoBean.BookListBean book = (AnchorInfoBean.InfoBean.BookListBean) row;
                Glide.with(context).load(book.getBook_cover()).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(8))
                        .into((ImageView) helper.getView(R.id.iv_cover));
                helper.setText(R.id.tv_book_name, book.getBook_name());
                helper.setText(R.id.tv_book_outline, book.getBook_outline());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, AlbumDetailActivity.class).putExtra("book_id", book.getBook_id()));
                    }
                });
                break;
            case TYPE_DYNAMIC:
                final TimeLineBean.ResultBean item = (TimeLineBean.ResultBean) row;
                TimeLineRows.bind(context, helper, item);
                // The post layout is shared with the own-posts list; here the operation, reward
                // and delete controls are hidden.
                helper.setGone(R.id.iv_operation, false);
                helper.setGone(R.id.layout_reward, false);
                helper.setGone(R.id.iv_del_dynamic, false);
                helper.getView(R.id.layout_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the post id and its current praise flag; this adapter
                        // does not change the flag itself.
                        zanLinsener.onTimeLineZan(item.getId(), item.getIs_praise());
                    }
                });
                break;
        }
    }
}

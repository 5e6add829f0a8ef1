/*
 * Binds each of the anchor's films or operas to a row with its picture and title. The picture is
 * loaded with the normal request options, not the round-corner or circle ones used for covers and
 * avatars.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.cier.R;
import com.dradera.cier.bean.AnchorMovieOperaData;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * One row of the anchor's films or operas: picture and title.
 */
public class AnchorMovieOperaAdapter extends BaseQuickAdapter<AnchorMovieOperaData.ResultsBean, BaseViewHolder> {

    /**
     * Used for the Glide request; the constructor stores the context here, not in the base
     * adapter's field.
     */
    private Context context;

    public AnchorMovieOperaAdapter(Context context, List<AnchorMovieOperaData.ResultsBean> data) {
        super(R.layout.item_anchor_movie_opera, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorMovieOperaData.ResultsBean item) {
        Glide.with(context).load(item.pic)
                .apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.title);
    }
}

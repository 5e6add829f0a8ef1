/*
 * A plain BaseAdapter for an AdapterView over the points-mall gifts. getView reuses the recycled
 * view when one is offered, fills picture, name and points price, and wires the exchange button to
 * the listener from setListener with that row's gift. The list is held by reference, so changes to
 * it show only after the caller notifies the adapter.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.bean.RewardGiftBean;
import com.dradera.cier.listener.ExchangeGiftListener;
import com.dradera.cier.utils.GlideRequestOptions;

import java.util.List;

/**
 * The gifts of the points mall: picture, name, price in points and an exchange button.
 */
public class MailGiftAdapter extends BaseAdapter {

    private final Context context;
    private final List<RewardGiftBean> list;
    /**
     * Optional, and may be set before or after rows are built, because the click handler reads it
     * at tap time.
     */
    private ExchangeGiftListener listener;

    public MailGiftAdapter(Context context, List<RewardGiftBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(ExchangeGiftListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the gifts' own ids, not their positions.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; there is no view holder, so findViewById
        // runs on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mail_gift, parent, false);
        }
        // Final so the click handler below captures this row's gift.
        final RewardGiftBean gift = list.get(position);
        Glide.with(context).load(gift.getGiftPic()).apply(GlideRequestOptions.getInstance().normalRequestOption())
                .into((ImageView) convertView.findViewById(R.id.iv_gift_pic));
        ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(gift.getGiftName());
        ((TextView) convertView.findViewById(R.id.tv_gift_price)).setText(gift.getGiftPrice() + "积分");
        // A new handler is set on each bind, replacing the one a recycled view carried from its
        // earlier row, so a tap always reports the gift now shown.
        convertView.findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onExchangeGiftClick(gift);
                }
            }
        });
        return convertView;
    }
}

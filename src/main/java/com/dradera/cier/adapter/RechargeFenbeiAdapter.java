/*
 * A BaseAdapter for the recharge grid over a list of DecibleBean amounts. The screen reports the
 * chosen cell through updateStatus; getView then shows each amount with a '分贝' suffix and sets the
 * selected state only on the cell whose position matches.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradera.cier.R;
import com.dradera.cier.bean.DecibleBean;

import java.util.List;

/**
 * The recharge amounts of the recharge grid; the chosen amount is highlighted.
 */
public class RechargeFenbeiAdapter extends BaseAdapter {

    private final Context context;
    private final List<DecibleBean> list;
    /**
     * -1 means no cell is chosen.
     */
    private int selectPosition = -1;

    public RechargeFenbeiAdapter(Context context, List<DecibleBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Marks position as chosen (or clears the choice) and redraws the grid. */
    public void updateStatus(int position, boolean selected) {
        // Passing false clears any choice whatever position is given; updateStatus(2, true) marks
        // cell 2, and updateStatus(2, false) leaves none marked.
        selectPosition = selected ? position : -1;
        notifyDataSetChanged();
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
        // Ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_fenbei, parent, false);
        }
        TextView value = convertView.findViewById(R.id.tv_fenbei_value);
        value.setText(list.get(position).getFenbeiValue() + "分贝");
        // Set on every call so a reused view drops the highlight of the cell it showed before.
        convertView.setSelected(position == selectPosition);
        return convertView;
    }
}

/*
 * Fills a list widget with the avatars of live-room users, one row per user. getView fetches the
 * user for the position through getItem, inflates the row, gathers its two views into a ViewHolder
 * kept as the row's tag, and starts a Glide image load for the avatar URL.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dradera.cier.R;
import com.dradera.cier.bean.LiveRoomUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OnlineUserAdapter extends BaseAdapter {

    private Context context;
    private List<LiveRoomUserBean.ResultBean.UserListBean> users;

    public OnlineUserAdapter(Context context, List<LiveRoomUserBean.ResultBean.UserListBean> users) {
        this.context = context;
        this.users = users;
    }


    @Override
    public int getCount() {
        // The count is the size of the list passed in, so changes to that list show once the
        // adapter is notified.
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LiveRoomUserBean.ResultBean.UserListBean t = (LiveRoomUserBean.ResultBean.UserListBean) this
                .getItem(position);

        // A fresh item view is inflated on every call
        convertView = LayoutInflater.from(context).inflate(R.layout.item_live_user, null);
        ViewHolder holder = new ViewHolder();
        holder.live_online_users_container = (LinearLayout) convertView.findViewById(R.id.live_online_users_container);
        holder.live_online_user_avatar = (CircleImageView) convertView.findViewById(R.id.live_online_user_avatar);
        convertView.setTag(holder);

        // The container carries the avatar URL as its tag, so code handling the row can read it
        // back.
        holder.live_online_users_container.setTag(t.getAvatar());
        Glide.with(context).load(t.getAvatar()).into(holder.live_online_user_avatar);
        return convertView;
    }

    public class ViewHolder {

        CircleImageView live_online_user_avatar;
        LinearLayout live_online_users_container;
    }
}

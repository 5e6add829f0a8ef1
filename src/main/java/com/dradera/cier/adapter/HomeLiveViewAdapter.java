/*
 * Drives the home live tab as a RecyclerView with exactly two rows: a header built from the
 * current live room, its reward list and the first upcoming preview, and a footer holding a
 * two-column grid of live-room entries. Callers push data through setLiveRoomInfoResultBean,
 * setLivePreviewList and setListData, and each of these calls notifyDataSetChanged so both rows
 * rebind. What the header shows and does on tap depends on UIUtils.isLogin and
 * Constants.isTypeAnchor: anchors are offered publishing after a camera and microphone permission
 * request, viewers can enter a room that is live, and logged-out users are sent to LoginActivity.
 */
package com.dradera.cier.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.activity.AnchorRewardRankActivity;
import com.dradera.cier.activity.LoginActivity;
import com.dradera.cier.activity.PlayVideoActivity;
import com.dradera.cier.activity.PublishLivingActivity;
import com.dradera.cier.activity.WatchLivingActivity;
import com.dradera.cier.bean.IndexLivingData;
import com.dradera.cier.bean.LivePreviewData;
import com.dradera.cier.bean.LiveRoomListData;
import com.dradera.cier.bean.LiveroomInfoData;
import com.dradera.cier.constant.Constants;
import com.dradera.cier.utils.GlideRequestOptions;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.utils.permissions.OnPermissionCallback;
import com.dradera.cier.utils.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * homeLive RecyclerView Type Adapter
 */
public class HomeLiveViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by layout inflation, Glide loads, XXPermissions requests and every activity launch in
     * this adapter.
     */
    private Context context;
    private IndexLivingData.ResultBean livingData;//直播信息数据
    private LiveroomInfoData.ResultBean liveRoomInfoResultBean;//直播详情数据
    /**
     * The room's reward_list plus one extra empty RewardListBean at the end; that last entry is
     * the one whose tap opens the reward ranking.
     */
    private List<LiveroomInfoData.ResultBean.RewardListBean> rewardListData;//打赏列表
    /**
     * Only element 0 is ever displayed; the whole list is replaced by setLivePreviewList.
     */
    private List<LivePreviewData.ResultBean> livePreviewList;//预告直播列表
    /**
     * Only grows: setListData appends to it, and nothing in this adapter clears it.
     */
    private List<LiveRoomListData.ResultBean> listFootData;//foot listData
    /**
     * Both inner adapters are rebuilt each time their row binds, so these fields point at the
     * adapter attached most recently.
     */
    private HomeRewardListAdapter rewardListAdapter;
    private HomeLiveFootAdapter homeLiveFootAdapter;

    /**
     * View-type codes from getItemViewType: position 0 maps to HEAD_ITEM, any other position to
     * FOOT_ITEM.
     */
    private static final int HEAD_ITEM = 0;
    private static final int FOOT_ITEM = 1;

    /**
     * Starts with empty beans and lists so that a bind before any data arrives dereferences
     * objects rather than null.
     */
    public HomeLiveViewAdapter(Context context) {
        this.context = context;
        livingData = new IndexLivingData.ResultBean();
        liveRoomInfoResultBean = new LiveroomInfoData.ResultBean();
        rewardListData = new ArrayList<>();
        livePreviewList = new ArrayList<>();
        listFootData = new ArrayList<>();
    }

    /**
     * 设置正在直播列表
     */
    public void setLiveRoomInfoResultBean(IndexLivingData.ResultBean livingData,LiveroomInfoData.ResultBean liveRoomInfoResultBean){
        // The room bean passed in must be non-null, since its reward_list is read right below.
        this.livingData = livingData;
        this.liveRoomInfoResultBean = liveRoomInfoResultBean;
        // The reward list is rebuilt on each call: three rewards give a size of 4 (three plus the
        // blank entry), and no rewards leave it empty, with no ranking entry.
        rewardListData.clear();
        if (!UIUtils.isNullOrEmpty(this.liveRoomInfoResultBean.reward_list)){
            rewardListData.addAll(this.liveRoomInfoResultBean.reward_list);
            // The trailing blank entry has no reward data; the click handler in bindHeadData
            // treats the last position as the link to AnchorRewardRankActivity.
            LiveroomInfoData.ResultBean.RewardListBean rewardListBean = new LiveroomInfoData.ResultBean.RewardListBean();
            rewardListData.add(rewardListBean);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置预告直播列表
     * @param resultBean
     */
    public void setLivePreviewList(List<LivePreviewData.ResultBean> resultBean){
        // The caller's list reference is stored as is, not merged with earlier previews.
        this.livePreviewList = resultBean;
        notifyDataSetChanged();
    }

    /**
     * 设置foot列表直播数据
     * @param listFootData
     */
    public void setListData(List<LiveRoomListData.ResultBean> listFootData){
        // Appends instead of replacing, which suits paging: two calls with 10 entries each leave
        // 20 entries in the footer grid.
        this.listFootData.addAll(listFootData);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //设置view的布局，并返回viewHolder
        RecyclerView.ViewHolder viewHolder;
        // i is the view type returned by getItemViewType, not a position.
        if (i == HEAD_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_live_header, viewGroup, false);
            viewHolder = new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_live_foot, viewGroup, false);
            viewHolder = new FootViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position 0 always gets a HeadViewHolder through HEAD_ITEM; every other position is
        // treated as the footer and cast to FootViewHolder.
        if (viewHolder instanceof HeadViewHolder && position == 0) {
            bindHeadData((HeadViewHolder) viewHolder);
        } else {
            bindFootData((FootViewHolder) viewHolder);
        }
    }

    /**
     * 设置headerView数据
     *
     * @param headViewHolder
     */
    private void bindHeadData(HeadViewHolder headViewHolder) {
        // The loading image's drawable must be an AnimationDrawable for this cast; during bind it
        // is started only for a logged-in viewer whose room has a cover.
        AnimationDrawable animation = (AnimationDrawable) headViewHolder.ivLiveLoading.getDrawable();
        if (UIUtils.isLogin(context)){
            // Anchors see only the 创建直播 label; the cover and the two counters are not filled for
            // them.
            if (Constants.isTypeAnchor) {
                animation.stop();
                headViewHolder.tv_live_status.setText("创建直播");
            } else {
                // An empty or absent cover means no room to show: the avatar placeholder is set,
                // both counters are reset to 0, and the status is 未开播.
                if (liveRoomInfoResultBean == null || TextUtils.isEmpty(liveRoomInfoResultBean.cover)) {
                    animation.stop();
                    headViewHolder.iv_live_cover.setImageResource(R.drawable.icon_user_avatar);
                    headViewHolder.tv_online_count.setText("0");
                    headViewHolder.tv_reward_count.setText("0");
                    headViewHolder.tv_live_status.setText("未开播");
                } else {
                    animation.start();
                    Glide.with(context).load(liveRoomInfoResultBean.cover)
                            .apply(GlideRequestOptions.getInstance().circleRequestOption())
                            .into(headViewHolder.iv_live_cover);
                    headViewHolder.tv_online_count.setText(liveRoomInfoResultBean.visit_count);
                    headViewHolder.tv_reward_count.setText(liveRoomInfoResultBean.reward_num);
                    // status 0 shows 未开播, 1 shows 直播中, and any other value, such as 2, shows 直播结束.
                    if (liveRoomInfoResultBean.status == 0) {
                        headViewHolder.tv_live_status.setText("未开播");
                    } else if (liveRoomInfoResultBean.status == 1) {
                        headViewHolder.tv_live_status.setText("直播中");
                    } else {
                        headViewHolder.tv_live_status.setText("直播结束");
                    }
                }
            }
        }else {
            // Logged-out users get only the status text; the cover and counters are not set in
            // this branch.
            animation.stop();
            headViewHolder.tv_live_status.setText("未开播");
        }
        // The tap handler follows the same order as the bind: login is checked first, then anchor
        // versus viewer.
        headViewHolder.ll_live_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isLogin(context)){
                    if (Constants.isTypeAnchor){
                        // Publishing needs both camera and microphone; PublishLivingActivity
                        // starts only when all requested permissions are granted.
                        XXPermissions.with(context)
                                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        MyLogger.i("XXPermissions", "同意---" + all + "\npermissions---" + JSON.toJSONString(permissions));
                                        if (all) {
                                            context.startActivity(new Intent(context, PublishLivingActivity.class));
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        MyLogger.i("XXPermissions", "拒绝---" + never + "\npermissions---" + JSON.toJSONString(permissions));
                                        // On any denial, the application details screen is opened
                                        // so the user can grant the permissions there.
                                        XXPermissions.startApplicationDetails(context);
                                    }
                                });
                    }else {
                        // A tap on a room without a cover does nothing. With a cover, the live id,
                        // pull URL and TIM group id must all be non-empty before
                        // WatchLivingActivity is started with them; otherwise the tap only starts
                        // the animation.
                        if (liveRoomInfoResultBean == null || TextUtils.isEmpty(liveRoomInfoResultBean.cover)) {
                            //未开播
                        }else {
                            //开播
                            animation.start();
                            if (!UIUtils.isNullOrEmpty(String.valueOf(livingData.live_id))
                                    &&!UIUtils.isNullOrEmpty(liveRoomInfoResultBean.pull_url)
                                    &&!UIUtils.isNullOrEmpty(livingData.tim_group_id))
                                context.startActivity(new Intent(context, WatchLivingActivity.class)
                                        .putExtra("liveId",livingData.live_id)
                                        .putExtra("pull_url",liveRoomInfoResultBean.pull_url)
                                        .putExtra("tim_group_id",livingData.tim_group_id));
                        }
                    }
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // Seven reward entries per grid row, so six rewards plus the trailing ranking entry fill
        // exactly one row.
        headViewHolder.rewardView.setLayoutManager(new GridLayoutManager(context, 7));
        // The adapter is rebuilt on every header bind, wrapping rewardListData.
        rewardListAdapter = new HomeRewardListAdapter(context, rewardListData);
        headViewHolder.rewardView.setAdapter(rewardListAdapter);
        rewardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the blank entry added in setLiveRoomInfoResultBean: with 3
                // rewards the size is 4, and position 3 opens the ranking for livingData.live_id.
                // Taps on real rewards do nothing.
                if (position == rewardListData.size() - 1){
                    context.startActivity(new Intent(context,AnchorRewardRankActivity.class)
                            .putExtra("liveId",livingData.live_id));
                }
            }
        });

        // Only the first preview is shown, and the whole preview block is hidden when the list is
        // empty.
        if (!UIUtils.isNullOrEmpty(livePreviewList)) {
            headViewHolder.ll_next_live_view.setVisibility(View.VISIBLE);
            Glide.with(context).load(livePreviewList.get(0).pic_url)
                    .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                    .into(headViewHolder.iv_live_bg);
            headViewHolder.tv_live_name.setText(livePreviewList.get(0).title);
            headViewHolder.tv_live_time.setText(livePreviewList.get(0).preview_date);
            // The listener reads livePreviewList when tapped, not when bound, so it uses whatever
            // list is stored at that moment.
            headViewHolder.ll_next_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtils.isLogin(context)){
                        // Only a logged-in anchor whose Constants.AnchorId equals the preview's
                        // anchor_id may quick-start it; other logged-in users get no action. The
                        // anchor check runs first, so AnchorId is compared only for anchors.
                        if (!Constants.isTypeAnchor || !Constants.AnchorId.equals(livePreviewList.get(0).anchor_id)) {
                            //主播非本人启动直播
                        } else {
                            //快速启动直播
                            XXPermissions.with(context).
                                    permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO").
                                    request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            MyLogger.i("XXPermissions", "同意---" + all + "\npermissions---" + JSON.toJSONString(permissions));
                                            if (all) {
                                                // Passes isFastOpenLive=true along with the
                                                // preview's id and push_url to the publishing
                                                // screen.
                                                context.startActivity(new Intent(context, PublishLivingActivity.class)
                                                        .putExtra("isFastOpenLive", true)
                                                        .putExtra("live_id", livePreviewList.get(0).id)
                                                        .putExtra("livePath", livePreviewList.get(0).push_url));
                                            }
                                        }
                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            MyLogger.i("XXPermissions", "拒绝---" + never + "\npermissions---" + JSON.toJSONString(permissions));
                                            // As in the header tap, any denial opens the
                                            // application details screen.
                                            XXPermissions.startApplicationDetails(context);
                                        }
                                    });
                        }
                    }else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else {
            headViewHolder.ll_next_live_view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置footerView数据
     *
     * @param footViewHolder
     */
    private void bindFootData(FootViewHolder footViewHolder) {
        // Two columns of HomeLiveFootAdapter cells over the shared listFootData; because a new
        // inner adapter is built on each bind, entries appended by setListData appear after its
        // notifyDataSetChanged.
        footViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        homeLiveFootAdapter = new HomeLiveFootAdapter(context, listFootData);
        footViewHolder.recyclerView.setAdapter(homeLiveFootAdapter);
        homeLiveFootAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into listFootData; an entry without a video_url is
                // ignored, and any other opens PlayVideoActivity in portrait with that entry's URL
                // and title.
                if (!TextUtils.isEmpty(listFootData.get(position).video_url)){
                    context.startActivity(new Intent(context, PlayVideoActivity.class)
                            .putExtra("isPortrait",true)
                            .putExtra("videoUrl",listFootData.get(position).video_url)
                            .putExtra("liveTitle",listFootData.get(position).title));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The outer list always has two rows, header and footer, whatever data has arrived; the
        // footer's length is handled by its inner grid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_ITEM;
        } else {
            return FOOT_ITEM;
        }
    }

    //头容器
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_live_main)
        LinearLayout ll_live_main;
        @BindView(R.id.iv_live_loading)
        ImageView ivLiveLoading;
        @BindView(R.id.iv_live_cover)
        ImageView iv_live_cover;
        @BindView(R.id.ll_live_status)
        LinearLayout ll_live_status;
        @BindView(R.id.tv_live_status)
        TextView tv_live_status;
        @BindView(R.id.tv_online_count)
        TextView tv_online_count;
        @BindView(R.id.tv_reward_count)
        TextView tv_reward_count;
        @BindView(R.id.rewardView)
        RecyclerView rewardView;
        @BindView(R.id.tv_help_reward)
        TextView tv_help_reward;
        @BindView(R.id.ll_next_live_view)
        LinearLayout ll_next_live_view;
        @BindView(R.id.ll_next_live)
        LinearLayout ll_next_live;
        @BindView(R.id.iv_live_bg)
        ImageView iv_live_bg;
        @BindView(R.id.tv_live_name)
        TextView tv_live_name;
        @BindView(R.id.tv_live_time)
        TextView tv_live_time;

        public HeadViewHolder(View view) {
            super(view);
            // The @BindView fields stay null until ButterKnife.bind fills them from the inflated
            // header view.
            ButterKnife.bind(this, view);
        }
    }

    //底容器
    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public FootViewHolder(View view) {
            super(view);
            // Fills the recyclerView field from the inflated footer layout before bindFootData
            // uses it.
            ButterKnife.bind(this, view);
        }
    }

}

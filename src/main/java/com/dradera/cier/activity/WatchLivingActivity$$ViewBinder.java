/*
 * Connects WatchLivingActivity's view fields and click handling to the inflated layout, and later
 * releases them. bind creates an InnerUnbinder whose constructor looks up each view by resource id
 * in the given source and stores it in the target's package-visible field. For seven clickable
 * views it also installs a listener that forwards to the target's single onViewClicked. The
 * unbinder keeps those seven views so unbind can remove their listeners, and unbind may run only
 * once per bind because a second call throws.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dradera.cier.R;
import com.dradera.cier.widget.flashView.FlashView;
import com.dradera.cier.widget.living.BubbleView;
import com.dradera.cier.widget.living.GiftFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Entry point for the ButterKnife runtime. bind only constructs the unbinder, so every lookup
 * happens eagerly during this call, and a missing required view fails here rather than on first
 * use.
 */
public class WatchLivingActivity$$ViewBinder<T extends WatchLivingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind; a null target is the marker that the bindings were
     * already cleared.
     */
    protected static class InnerUnbinder<T extends WatchLivingActivity> implements Unbinder {
        protected T target;

        /**
         * These seven fields pair one-to-one with the clickable views bound in the constructor
         * (avatar, focus, close, content, share, collect, gift). They exist only so unbind can
         * detach each listener from the exact view it was set on.
         */
        private View view2131296857;
        private View view2131297454;
        private View view2131296713;
        private View view2131297383;
        private View view2131296855;
        private View view2131296851;
        private View view2131296853;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws instead of returning null when the id is absent or the
            // view has a different type. The description string is used only to name the field in
            // that error.
            target.frameLivingRootContainer = finder.findRequiredViewAsType(source, R.id.frame_living_root_container, "field 'frameLivingRootContainer'", FrameLayout.class);
            target.playBg = finder.findRequiredViewAsType(source, R.id.play_bg, "field 'playBg'", ImageView.class);
            target.mPusherView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mPusherView'", TXCloudVideoView.class);
            target.giftFrameLayout1 = finder.findRequiredViewAsType(source, R.id.gift_layout1, "field 'giftFrameLayout1'", GiftFrameLayout.class);
            target.giftFrameLayout2 = finder.findRequiredViewAsType(source, R.id.gift_layout2, "field 'giftFrameLayout2'", GiftFrameLayout.class);
            View view;
            // Clickable views are fetched once and cast separately, so one instance serves as both
            // the field value and the listener host. The description names both the field and the
            // method, so a failure reports both bindings.
            view = finder.findRequiredView(source, R.id.live_user_avatar, "field 'liveUserAvatar' and method 'onViewClicked'");
            target.liveUserAvatar = (CircleImageView) finder.castView(view, R.id.live_user_avatar, "field 'liveUserAvatar'");
            // Kept so unbind can clear the listener on this same view.
            view2131296857 = view;
            // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap
            // reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // All seven clickable views forward to the same onViewClicked, which tells
                    // them apart by view id.
                    target.onViewClicked(v);
                }
            });
            target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_live_focus, "field 'tvLiveFocus' and method 'onViewClicked'");
            target.tvLiveFocus = (TextView) finder.castView(view, R.id.tv_live_focus, "field 'tvLiveFocus'");
            view2131297454 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
            target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
            view2131296713 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.onLineUsersRecyclerView = finder.findRequiredViewAsType(source, R.id.onLineUsersRecyclerView, "field 'onLineUsersRecyclerView'", RecyclerView.class);
            target.tvLivePeople = finder.findRequiredViewAsType(source, R.id.tv_live_people, "field 'tvLivePeople'", TextView.class);
            target.messageListView = finder.findRequiredViewAsType(source, R.id.recyclerview_message, "field 'messageListView'", RecyclerView.class);
            target.bubbleView = finder.findRequiredViewAsType(source, R.id.praise_anim, "field 'bubbleView'", BubbleView.class);
            view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
            target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
            view2131297383 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.live_share, "field 'liveShare' and method 'onViewClicked'");
            target.liveShare = (ImageButton) finder.castView(view, R.id.live_share, "field 'liveShare'");
            view2131296855 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.live_collect, "field 'liveCollect' and method 'onViewClicked'");
            target.liveCollect = (ImageButton) finder.castView(view, R.id.live_collect, "field 'liveCollect'");
            view2131296851 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.live_liwu, "field 'liveLiwu' and method 'onViewClicked'");
            target.liveLiwu = (ImageButton) finder.castView(view, R.id.live_liwu, "field 'liveLiwu'");
            view2131296853 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.mLivingGiftBig = finder.findRequiredViewAsType(source, R.id.living_gift_big, "field 'mLivingGiftBig'", ImageView.class);
            target.liveBottomBtn = finder.findRequiredViewAsType(source, R.id.live_bottom_btn, "field 'liveBottomBtn'", LinearLayout.class);
            target.liveViewflipper = finder.findRequiredViewAsType(source, R.id.live_viewflipper, "field 'liveViewflipper'", FrameLayout.class);
            target.liveTopLayer = finder.findRequiredViewAsType(source, R.id.live_top_layer, "field 'liveTopLayer'", FrameLayout.class);
            target.mFlashView = finder.findRequiredViewAsType(source, R.id.flashview, "field 'mFlashView'", FlashView.class);
        }

        @Override
        public void unbind() {
            // Copied to a local so that the null check and all the clearing below use one
            // reference.
            T target = this.target;
            // Guards against a second unbind; callers must pair each bind with exactly one unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every bound field drops the activity's references into the view tree, so the
            // views can be collected once the layout is gone.
            target.frameLivingRootContainer = null;
            target.playBg = null;
            target.mPusherView = null;
            target.giftFrameLayout1 = null;
            target.giftFrameLayout2 = null;
            target.liveUserAvatar = null;
            target.tvAnchorName = null;
            target.tvLiveFocus = null;
            target.ivClose = null;
            target.onLineUsersRecyclerView = null;
            target.tvLivePeople = null;
            target.messageListView = null;
            target.bubbleView = null;
            target.tvContent = null;
            target.liveShare = null;
            target.liveCollect = null;
            target.liveLiwu = null;
            target.mLivingGiftBig = null;
            target.liveBottomBtn = null;
            target.liveViewflipper = null;
            target.liveTopLayer = null;
            target.mFlashView = null;

            // Each listener is an anonymous class that captures the target, so clearing it breaks
            // the view-to-activity reference before the stored view is released.
            view2131296857.setOnClickListener(null);
            view2131296857 = null;
            view2131297454.setOnClickListener(null);
            view2131297454 = null;
            view2131296713.setOnClickListener(null);
            view2131296713 = null;
            view2131297383.setOnClickListener(null);
            view2131297383 = null;
            view2131296855.setOnClickListener(null);
            view2131296855 = null;
            view2131296851.setOnClickListener(null);
            view2131296851 = null;
            view2131296853.setOnClickListener(null);
            view2131296853 = null;

            // Cleared last, so any later unbind call hits the exception above.
            this.target = null;
        }
    }
}

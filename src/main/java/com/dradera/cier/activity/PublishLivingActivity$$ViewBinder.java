/*
 * Binds the publish-live screen's views onto fields of a PublishLivingActivity and sends every
 * click on them to that activity's single onViewClicked method. bind only creates an
 * InnerUnbinder, whose constructor does all the lookups in a fixed order. Each view that gets a
 * click listener is also kept in a private field, so that unbind can remove its listener later.
 * unbind nulls the activity's view fields, detaches every stored listener and then clears its own
 * target, which makes a second call throw.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Works for PublishLivingActivity or any subclass, because the bound fields and onViewClicked are
 * reached through the type parameter.
 */
public class PublishLivingActivity$$ViewBinder<T extends PublishLivingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle able to undo the binding, so the caller must keep
    // it until the views are released.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding between one target and the views found in source, from the constructor until
   * unbind.
   */
  protected static class InnerUnbinder<T extends PublishLivingActivity> implements Unbinder {
    /**
     * Set in the constructor and set back to null as the last step of unbind. A null value here
     * means the bindings are already cleared.
     */
    protected T target;

    /**
     * Each viewNNNN field holds one view that received a click listener. It exists only so unbind
     * can call setOnClickListener(null) on that view. Views that are bound without a listener are
     * not kept here.
     */
    private View view1113;

    private View view1114;

    private View view1115;

    private View view1109;

    private View view1108;

    private View view1112;

    private View view1116;

    private View view1111;

    private View view1110;

    private View view1118;

    private View view1098;

    private View view1117;

    private View view1096;

    /**
     * Every lookup is required. The description string names the field or method, and Butterknife
     * puts it in the error it raises when that id is missing from the layout.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The one local is reused for each clickable lookup. Each result is copied into its own
      // field before the next lookup overwrites the local.
      View view;
      target.ll_add_living = finder.findRequiredViewAsType(source, R.id.ll_add_living, "field 'll_add_living'", LinearLayout.class);
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
      // A view that is both a field and a click target is looked up once as a plain View. That
      // same reference is then cast for the field and stored for listener removal.
      view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
      target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
      view1113 = view;
      // The debouncing listener suppresses rapid repeated clicks. Every listener in this
      // constructor forwards to the same onViewClicked, which tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_permission_open, "field 'ivPermissionOpen' and method 'onViewClicked'");
      target.ivPermissionOpen = (CheckBox) finder.castView(view, R.id.iv_permission_open, "field 'ivPermissionOpen'");
      view1114 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_permission_part, "field 'ivPermissionPart' and method 'onViewClicked'");
      target.ivPermissionPart = (CheckBox) finder.castView(view, R.id.iv_permission_part, "field 'ivPermissionPart'");
      view1115 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The group list only gets a field. Its item clicks are handled by its adapter, not by this
      // binder.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_type_video, "field 'ivTypeVideo' and method 'onViewClicked'");
      target.ivTypeVideo = (CheckBox) finder.castView(view, R.id.iv_type_video, "field 'ivTypeVideo'");
      view1109 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_type_audio, "field 'ivTypeAudio' and method 'onViewClicked'");
      target.ivTypeAudio = (CheckBox) finder.castView(view, R.id.iv_type_audio, "field 'ivTypeAudio'");
      view1108 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_forecast_time, "field 'tvForecastTime' and method 'onViewClicked'");
      target.tvForecastTime = (TextView) finder.castView(view, R.id.tv_forecast_time, "field 'tvForecastTime'");
      view1112 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_start_live, "field 'tvStartLive' and method 'onViewClicked'");
      target.tvStartLive = (TextView) finder.castView(view, R.id.tv_start_live, "field 'tvStartLive'");
      view1116 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The live-room layers, the pusher view and the flash view are bound as fields only, because
      // none of them has a click handler.
      target.mainView = finder.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
      target.mPusherView = finder.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPusherView'", TXCloudVideoView.class);
      target.live_viewflipper = finder.findRequiredViewAsType(source, R.id.live_viewflipper, "field 'live_viewflipper'", FrameLayout.class);
      target.mLiveTopLayer = finder.findRequiredViewAsType(source, R.id.live_top_layer, "field 'mLiveTopLayer'", FrameLayout.class);
      target.mLiveUserAvatar = finder.findRequiredViewAsType(source, R.id.live_user_avatar, "field 'mLiveUserAvatar'", CircleImageView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvGiftCount = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
      target.onLineUsersRecyclerView = finder.findRequiredViewAsType(source, R.id.onLineUsersRecyclerView, "field 'onLineUsersRecyclerView'", RecyclerView.class);
      target.tvLivePeople = finder.findRequiredViewAsType(source, R.id.tv_live_people, "field 'tvLivePeople'", TextView.class);
      target.messageListView = finder.findRequiredViewAsType(source, R.id.recyclerview_message, "field 'messageListView'", RecyclerView.class);
      target.mFlashView = finder.findRequiredViewAsType(source, R.id.flashview, "field 'mFlashView'", FlashView.class);
      // These views are clickable but have no matching field in the activity, so the stored
      // viewNNNN reference is the only one kept.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view1118 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_create_forecast, "method 'onViewClicked'");
      view1098 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_live_agreement, "method 'onViewClicked'");
      view1117 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.change_camera, "method 'onViewClicked'");
      view1096 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_live, "method 'onViewClicked'");
      view1111 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
      view1110 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind. target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping the activity's references to views stops it from reaching views that are being
      // released. Any access to these fields after unbind sees null.
      target.ll_add_living = null;
      target.titleBarText = null;
      target.editTitle = null;
      target.ivCover = null;
      target.ivPermissionOpen = null;
      target.ivPermissionPart = null;
      target.recyclerView = null;
      target.ivTypeVideo = null;
      target.ivTypeAudio = null;
      target.tvForecastTime = null;
      target.tvStartLive = null;
      target.mainView = null;
      target.mPusherView = null;
      target.live_viewflipper = null;
      target.mLiveTopLayer = null;
      target.mLiveUserAvatar = null;
      target.tvAnchorName = null;
      target.tvGiftCount = null;
      target.onLineUsersRecyclerView = null;
      target.tvLivePeople = null;
      target.messageListView = null;
      target.mFlashView = null;

      // Each listener is removed before its field is cleared. Every stored view was assigned in
      // the constructor, so on the first unbind none of them is null.
      view1113.setOnClickListener(null);
      view1113 = null;
      view1114.setOnClickListener(null);
      view1114 = null;
      view1115.setOnClickListener(null);
      view1115 = null;
      view1109.setOnClickListener(null);
      view1109 = null;
      view1108.setOnClickListener(null);
      view1108 = null;
      view1112.setOnClickListener(null);
      view1112 = null;
      view1116.setOnClickListener(null);
      view1116 = null;
      view1118.setOnClickListener(null);
      view1118 = null;
      view1098.setOnClickListener(null);
      view1098 = null;
      view1117.setOnClickListener(null);
      view1117 = null;
      view1096.setOnClickListener(null);
      view1096 = null;
      view1111.setOnClickListener(null);
      view1111 = null;
      view1110.setOnClickListener(null);
      view1110 = null;

      // Marks this unbinder as released. From here on, unbind throws IllegalStateException.
      this.target = null;
    }
  }
}

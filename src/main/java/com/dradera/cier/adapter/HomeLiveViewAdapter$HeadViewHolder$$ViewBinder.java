/*
 * Wires the fourteen @BindView fields of HomeLiveViewAdapter.HeadViewHolder to views of the header
 * layout and returns an Unbinder that releases them. bind hands all work to InnerUnbinder: its
 * constructor resolves each id through the Finder and checks the expected view type, and its
 * unbind nulls the same fields and then its own target reference. Because of that last step, an
 * Unbinder can be used once; a second unbind call throws IllegalStateException.
 */
package com.dradera.cier.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class HomeLiveViewAdapter$HeadViewHolder$$ViewBinder<T extends HomeLiveViewAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder between bind and unbind; the null state of target marks bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends HomeLiveViewAdapter.HeadViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails the bind when an id is missing or its view has another type;
      // the quoted text names the field in that failure.
      target.ll_live_main = finder.findRequiredViewAsType(source, R.id.ll_live_main, "field 'll_live_main'", LinearLayout.class);
      // The field is named ivLiveLoading while the id is iv_live_loading, and the quoted
      // description follows the field name.
      target.ivLiveLoading = finder.findRequiredViewAsType(source, R.id.iv_live_loading, "field 'ivLiveLoading'", ImageView.class);
      target.iv_live_cover = finder.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'iv_live_cover'", ImageView.class);
      target.ll_live_status = finder.findRequiredViewAsType(source, R.id.ll_live_status, "field 'll_live_status'", LinearLayout.class);
      target.tv_live_status = finder.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tv_live_status'", TextView.class);
      target.tv_online_count = finder.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
      target.tv_reward_count = finder.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tv_reward_count'", TextView.class);
      // rewardView is the only RecyclerView here; every other field is a LinearLayout, ImageView
      // or TextView.
      target.rewardView = finder.findRequiredViewAsType(source, R.id.rewardView, "field 'rewardView'", RecyclerView.class);
      target.tv_help_reward = finder.findRequiredViewAsType(source, R.id.tv_help_reward, "field 'tv_help_reward'", TextView.class);
      target.ll_next_live_view = finder.findRequiredViewAsType(source, R.id.ll_next_live_view, "field 'll_next_live_view'", LinearLayout.class);
      target.ll_next_live = finder.findRequiredViewAsType(source, R.id.ll_next_live, "field 'll_next_live'", LinearLayout.class);
      target.iv_live_bg = finder.findRequiredViewAsType(source, R.id.iv_live_bg, "field 'iv_live_bg'", ImageView.class);
      target.tv_live_name = finder.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tv_live_name'", TextView.class);
      target.tv_live_time = finder.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so this guards against clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the holder's references to the old header views.
      target.ll_live_main = null;
      target.ivLiveLoading = null;
      target.iv_live_cover = null;
      target.ll_live_status = null;
      target.tv_live_status = null;
      target.tv_online_count = null;
      target.tv_reward_count = null;
      target.rewardView = null;
      target.tv_help_reward = null;
      target.ll_next_live_view = null;
      target.ll_next_live = null;
      target.iv_live_bg = null;
      target.tv_live_name = null;
      target.tv_live_time = null;

      // Cleared last so that any later unbind call hits the check above.
      this.target = null;
    }
  }
}

/*
 * Binds LiveOverActivity's view fields and click handlers through Butter Knife, and clears them
 * again on unbind. bind hands the work to InnerUnbinder. Its constructor looks up each required
 * view by id, stores it in the activity's fields, and puts debounced click listeners on the close
 * text and the back icon, which both call onViewClicked. The unbinder keeps both clickable views
 * so unbind can detach their listeners. unbind can run only once, because a second call finds
 * target null and throws.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class LiveOverActivity$$ViewBinder<T extends LiveOverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener setup happen in the InnerUnbinder constructor, so views are bound
    // as soon as this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveOverActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the tv_back_see view so unbind can remove its click listener after the activity field
     * has been nulled.
     */
    private View view2131297332;

    /**
     * Holds the iv_back view, which has no activity field, so keeping it here is the only way
     * unbind can reach its listener.
     */
    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for both clickable views; each one is also saved in its own field before the
      // variable is overwritten.
      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.ivAnchorAvatar = finder.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivAnchorAvatar'", ImageView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.llLiveResult = finder.findRequiredViewAsType(source, R.id.ll_live_result, "field 'llLiveResult'", LinearLayout.class);
      target.tvLiveVisitCount = finder.findRequiredViewAsType(source, R.id.tv_live_visit_count, "field 'tvLiveVisitCount'", TextView.class);
      target.tvLiveRewardNum = finder.findRequiredViewAsType(source, R.id.tv_live_reward_num, "field 'tvLiveRewardNum'", TextView.class);
      // The description names both the field and the method so a missing view reports everything
      // that depended on it.
      view = finder.findRequiredView(source, R.id.tv_back_see, "field 'tvBackSee' and method 'onViewClicked'");
      target.tvBackSee = (TextView) finder.castView(view, R.id.tv_back_see, "field 'tvBackSee'");
      view2131297332 = view;
      // The debouncing listener drops a rapid repeat tap, so the close action runs once per burst
      // of taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Only the listener is bound here; iv_back has no matching field in the activity.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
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
      // Guards against a second unbind, since the view fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.ivAnchorAvatar = null;
      target.tvAnchorName = null;
      target.llLiveResult = null;
      target.tvLiveVisitCount = null;
      target.tvLiveRewardNum = null;
      target.tvBackSee = null;

      // Listeners are detached before the references are dropped so the views no longer hold
      // callbacks into the activity.
      view2131297332.setOnClickListener(null);
      view2131297332 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

/*
 * Binds DailySignInActivity's top bar, title, score and calendar views onto the activity. It also
 * wires the back, sign-in and points-mall buttons to the activity's shared onViewClicked. The
 * InnerUnbinder constructor does every lookup in source, and a missing required view makes the
 * finder fail with the quoted field or method description. unbind reverses this once: it nulls the
 * nine view fields, detaches the three click listeners and clears the target, throwing on any
 * later call.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;
import com.dradera.cier.widget.dataSignView.CalendarRecycleView;

public class DailySignInActivity$$ViewBinder<T extends DailySignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so unbind can undo exactly what the constructor
   * set; a null target means the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends DailySignInActivity> implements Unbinder {
    protected T target;

    private View view2131296704;

    private View view2131296745;

    private View view2131296746;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      // The back and sign-in views are both fields and click targets, so each is found once as a
      // View, cast for the field and reused for the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131296704 = view;
      // Debouncing filters clicks that arrive in quick succession before they reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_immediately_sign_in, "field 'ivImmediatelySignIn' and method 'onViewClicked'");
      target.ivImmediatelySignIn = (ImageView) finder.castView(view, R.id.iv_immediately_sign_in, "field 'ivImmediatelySignIn'");
      view2131296745 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvMyCore = finder.findRequiredViewAsType(source, R.id.tv_my_core, "field 'tvMyCore'", TextView.class);
      target.tvRunningDays = finder.findRequiredViewAsType(source, R.id.tv_running_days, "field 'tvRunningDays'", TextView.class);
      target.tvNextCore = finder.findRequiredViewAsType(source, R.id.tv_next_core, "field 'tvNextCore'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      // rcDate comes from the recycle_view id. findRequiredViewAsType casts the view, so the
      // layout must place a CalendarRecycleView there or the lookup fails.
      target.rcDate = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'rcDate'", CalendarRecycleView.class);
      // The points-mall button gets only a listener and no field, so the activity can react to it
      // but cannot reach the view itself.
      view = finder.findRequiredView(source, R.id.iv_integral_mall, "method 'onViewClicked'");
      view2131296746 = view;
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
      // Guards against a second unbind, since the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.topBar = null;
      target.iv_back = null;
      target.titleBarText = null;
      target.ivImmediatelySignIn = null;
      target.tvMyCore = null;
      target.tvRunningDays = null;
      target.tvNextCore = null;
      target.tvDate = null;
      target.rcDate = null;

      // Each listener is removed before the stored view is dropped, so the views stop holding
      // listeners that reference the activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296745.setOnClickListener(null);
      view2131296745 = null;
      view2131296746.setOnClickListener(null);
      view2131296746 = null;

      this.target = null;
    }
  }
}

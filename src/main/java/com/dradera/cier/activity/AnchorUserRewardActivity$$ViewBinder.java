/*
 * Wires an AnchorUserRewardActivity to its title, tab strip and pager. The InnerUnbinder
 * constructor finds each required view in source and assigns it to the activity's field of the
 * same name, then hooks iv_back to onViewClicked. unbind clears those fields and the listener and
 * must not be called twice.
 */
package com.dradera.cier.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;

public class AnchorUserRewardActivity$$ViewBinder<T extends AnchorUserRewardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnchorUserRewardActivity> implements Unbinder {
    protected T target;

    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      view2131296704 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // Repeated quick taps on back are collapsed by DebouncingOnClickListener, so finish is
      // triggered once.
      view2131296704.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.tabLayout = null;
      target.viewPager = null;

      // The listener is removed before the reference is dropped, so a later click on this view no
      // longer calls into the activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

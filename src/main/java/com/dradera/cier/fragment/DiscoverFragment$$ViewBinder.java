/*
 * Binds the discover fragment's tab strip and view pager to views found in the source, and clears
 * both fields on unbind.
 */
package com.dradera.cier.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscoverFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so a layout missing either id fails during binding instead of
      // leaving a null field.
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call sets target to null after clearing the
      // view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}

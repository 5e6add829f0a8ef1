/*
 * Binds HomePageFragment's tab strip and view pager fields by id, and routes clicks on the search
 * bar, recharge icon and all-tags icon to the fragment's onViewClicked. bind returns an
 * InnerUnbinder that does all lookups and listener setup in its constructor. Its unbind nulls the
 * fields, removes the three click listeners and drops the target, and throws if run a second time.
 */
package com.dradera.cier.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomePageFragment> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept only so unbind can detach their listeners, since the fragment
     * holds no field for them.
     */
    private View view2131296940;

    private View view2131296781;

    private View view2131296682;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.slidingTab = finder.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.ll_search_view, "method 'onViewClicked'");
      view2131296940 = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
      // opens one screen, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_recharge, "method 'onViewClicked'");
      view2131296781 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_all_tags, "method 'onViewClicked'");
      view2131296682 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.slidingTab = null;
      target.viewpager = null;

      // Listeners are removed before the references are dropped so these views stop calling into a
      // fragment whose bindings are gone.
      view2131296940.setOnClickListener(null);
      view2131296940 = null;
      view2131296781.setOnClickListener(null);
      view2131296781 = null;
      view2131296682.setOnClickListener(null);
      view2131296682 = null;

      this.target = null;
    }
  }
}

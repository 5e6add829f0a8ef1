/*
 * Binds the activity's views and clicks: it looks up the refresh view, the recycler and the top
 * button by resource id and stores them in the activity's fields. It also puts debouncing click
 * listeners on the top button and the back icon, and both listeners call onViewClicked.
 * InnerUnbinder keeps the target and both clicked views, so unbind can clear the fields and detach
 * the listeners. Unbind works once; a second call throws.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;
import com.dradera.cier.widget.refreshview.XRefreshView;

public class AnchorHomePageActivity$$ViewBinder<T extends AnchorHomePageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor. The returned object is the only handle
    // for undoing them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnchorHomePageActivity> implements Unbinder {
    protected T target;

    /**
     * Both clicked views are kept here because unbind has to remove their listeners after the
     * target fields are cleared.
     */
    private View view2131296366;

    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.xRefreshView = finder.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      // The view is fetched once and then cast, because it both fills mToTopBtn and receives a
      // listener. The description string names both uses for the error message.
      view = finder.findRequiredView(source, R.id.btn_top, "field 'mToTopBtn' and method 'onViewClicked'");
      target.mToTopBtn = (Button) finder.castView(view, R.id.btn_top, "field 'mToTopBtn'");
      view2131296366 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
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
      // unbind nulls target at its end, so a repeated call fails here instead of touching views
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.xRefreshView = null;
      target.mRecyclerView = null;
      target.mToTopBtn = null;

      view2131296366.setOnClickListener(null);
      view2131296366 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

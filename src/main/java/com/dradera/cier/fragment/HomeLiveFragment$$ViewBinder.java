/*
 * Binds HomeLiveFragment's refresh layout and recycler view fields to the views with matching ids
 * in the given source, and releases them again. bind hands the work to an InnerUnbinder, whose
 * constructor does both required lookups at once. Its unbind nulls both fields and its own target,
 * so a second unbind throws.
 */
package com.dradera.cier.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.cier.R;

public class HomeLiveFragment$$ViewBinder<T extends HomeLiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeLiveFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description lets a missing or wrongly typed view be reported by name.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.refreshLayout = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}

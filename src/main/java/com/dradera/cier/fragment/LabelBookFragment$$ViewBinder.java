/*
 * Binds LabelBookFragment's count label and recycler view fields to the views with matching ids in
 * the source, failing at bind time if either is absent. Its InnerUnbinder does the lookups in its
 * constructor. unbind nulls both fields and the target, so a second unbind throws.
 */
package com.dradera.cier.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class LabelBookFragment$$ViewBinder<T extends LabelBookFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LabelBookFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both fields are package-private in the fragment, which lets this binder in the same
      // package assign them.
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tv_count = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}

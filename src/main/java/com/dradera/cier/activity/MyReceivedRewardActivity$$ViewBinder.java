/*
 * Looks up the title text and list views of MyReceivedRewardActivity by id and assigns them to its
 * fields, attaching no click listeners. bind returns the InnerUnbinder that does the lookups.
 * unbind clears both fields once and throws if it is called again.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class MyReceivedRewardActivity$$ViewBinder<T extends MyReceivedRewardActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyReceivedRewardActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required and throw on a missing or mistyped view, so no field is left
      // null.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      // Nulling target marks the bindings as cleared, and the check at the top of unbind relies on
      // that.
      this.target = null;
    }
  }
}

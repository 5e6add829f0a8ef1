/*
 * Binds the title text and list of BusinessCooperationActivity to its fields and forwards
 * debounced clicks on the back view to target.onViewClicked. The returned unbinder clears those
 * fields and the listener, and a second unbind throws because target is already null.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class BusinessCooperationActivity$$ViewBinder<T extends BusinessCooperationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BusinessCooperationActivity> implements Unbinder {
    protected T target;

    /**
     * The back view fills no field on the target, so this reference is what lets unbind remove its
     * listener.
     */
    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // Fails with the quoted description if the layout lacks this id or the view is not a
      // RecyclerView.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      // Throws on a repeated unbind, since the first one nulls target at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}

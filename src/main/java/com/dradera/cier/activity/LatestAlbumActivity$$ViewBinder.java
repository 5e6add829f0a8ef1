/*
 * Attaches LatestAlbumActivity's title text, refresh layout and list to its fields and sends
 * back-button clicks to onViewClicked. The InnerUnbinder keeps the target and the back button
 * until unbind, which nulls the three fields and removes the listener.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dradera.cier.R;

public class LatestAlbumActivity$$ViewBinder<T extends com.dradera.cier.activity.LatestAlbumActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.LatestAlbumActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the back button's listener.
     */
    private View view2131296704;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // The field is typed as the RefreshLayout interface, so the view with this id must implement
      // it or the required lookup throws.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      // Debouncing drops a second click that arrives right after the first, so finish is not
      // triggered twice by a double tap.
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
      // unbind may run once. After that target is null and a later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Detaching the listener stops the button from holding the target once the bindings are
      // cleared.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

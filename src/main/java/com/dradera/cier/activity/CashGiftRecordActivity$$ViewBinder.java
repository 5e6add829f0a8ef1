/*
 * Wires a CashGiftRecordActivity to its layout. bind hands the finder, target and view source to
 * an inner unbinder. Its constructor looks up the title text view and recycler view into the
 * target's fields and routes back-arrow clicks to onViewClicked. unbind later clears those
 * references and the listener.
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

public class CashGiftRecordActivity$$ViewBinder<T extends com.dradera.cier.activity.CashGiftRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.CashGiftRecordActivity> implements Unbinder {
    protected T target;

    private View ivBack;

    /**
     * Each required lookup fails if the id is absent from source. The description string names the
     * field or method in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      View view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBack = view;
      // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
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
      // A second unbind finds target already null and throws, so each binding may be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      // The listener refers to the target, so detaching it and clearing the saved view drops that
      // reference.
      ivBack.setOnClickListener(null);
      ivBack = null;

      this.target = null;
    }
  }
}

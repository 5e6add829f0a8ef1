/*
 * Binds GuessLikeActivity's title text and recycler view fields to views found in the given
 * source, and sends clicks on the back view to the activity's onViewClicked. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and sets the listener. unbind then clears
 * those fields and the listener, and it can run once: a second call throws IllegalStateException.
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

public class GuessLikeActivity$$ViewBinder<T extends GuessLikeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuessLikeActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can detach its click listener after the lookup variable is
     * gone.
     */
    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view along, so onViewClicked can pick its action by the view id.
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      // Cleared last, so any later unbind call hits the check above and throws.
      this.target = null;
    }
  }
}

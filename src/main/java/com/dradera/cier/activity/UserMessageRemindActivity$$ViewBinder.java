/*
 * Connects UserMessageRemindActivity's title text and message list to their views and sends taps
 * on the back icon to onViewClicked. unbind clears both fields and the listener, and a second
 * unbind throws.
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

public class UserMessageRemindActivity$$ViewBinder<T extends com.dradera.cier.activity.UserMessageRemindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.UserMessageRemindActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back icon's click listener.
     */
    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // findRequiredViewAsType throws if recyclerView is missing or is not a RecyclerView, so
      // layout changes show up at bind time.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      // Debounced, so quick repeated taps on back reach onViewClicked once.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      // Setting target to null last marks this binding as spent for the check at the top of
      // unbind.
      this.target = null;
    }
  }
}

/*
 * Binds the title of CancelAccountActivity and sends debounced clicks on the back view and the
 * next button to target.onViewClicked, which tells them apart by id. The unbinder keeps both
 * clickable views so unbind can clear their listeners. It also nulls the title field and throws if
 * called a second time.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class CancelAccountActivity$$ViewBinder<T extends CancelAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CancelAccountActivity> implements Unbinder {
    protected T target;

    /**
     * Neither clickable view fills a target field, so these references are the only way unbind
     * reaches them.
     */
    private View ivBackView;

    private View btnNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Routes to the same handler as the back view.
      view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
      btnNextView = view;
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

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      // Nulling target last is what makes a later unbind throw.
      this.target = null;
    }
  }
}

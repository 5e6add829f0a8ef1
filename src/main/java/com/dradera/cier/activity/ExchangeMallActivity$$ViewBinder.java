/*
 * Connects ExchangeMallActivity's two input fields and its click handler to the views in source.
 * The InnerUnbinder constructor assigns the card number and password fields, then attaches click
 * listeners on the back and convert views that call target.onViewClicked. unbind reverses this
 * once and throws if called again.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class ExchangeMallActivity$$ViewBinder<T extends ExchangeMallActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExchangeMallActivity> implements Unbinder {
    protected T target;

    private View view2131296704;

    private View view2131297431;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.editCardNum = finder.findRequiredViewAsType(source, R.id.edit_cardNum, "field 'editCardNum'", EditText.class);
      target.editCardPassword = finder.findRequiredViewAsType(source, R.id.edit_cardPassword, "field 'editCardPassword'", EditText.class);
      // The back view and the convert view share one handler; onViewClicked tells them apart by
      // view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      // The debouncing listener ignores a second click that arrives before the first is
      // re-enabled, which keeps a double tap from sending two exchange requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_go_convert, "method 'onViewClicked'");
      view2131297431 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editCardNum = null;
      target.editCardPassword = null;

      // Detaching the listeners drops the anonymous classes that capture target, so the views no
      // longer hold on to the activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297431.setOnClickListener(null);
      view2131297431 = null;

      this.target = null;
    }
  }
}

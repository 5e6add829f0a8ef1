/*
 * Binds PhoneBindUserActivity's title text and phone field and sends clicks on the back and next
 * views to its onViewClicked, then undoes all of it on unbind. bind only creates an InnerUnbinder,
 * whose constructor does every lookup and listener setup at once. The unbinder keeps the target
 * and both click views so unbind can detach the listeners and clear the references, and it can run
 * only once.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class PhoneBindUserActivity$$ViewBinder<T extends PhoneBindUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneBindUserActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove this view's click listener and drop the reference.
     */
    private View view2131296704;

    private View view2131297484;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editTextPhone = finder.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
      // The description string names the method being bound, so a missing view reports which
      // binding failed.
      view2131296704 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // Both click views share one target method, which tells them apart by view id.
      view2131296704.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view2131297484 = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      view2131297484.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.editTextPhone = null;

      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297484.setOnClickListener(null);
      view2131297484 = null;

      // Clearing the target last marks the bindings as released for the check above.
      this.target = null;
    }
  }
}

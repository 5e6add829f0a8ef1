/*
 * Binds AmendGroupInfoActivity's title text and edit box to views looked up by id in source, and
 * sends clicks on the back and amend views to target.onViewClicked. bind hands all the work to an
 * InnerUnbinder, whose constructor does every lookup and keeps the clicked views. Keeping those
 * views lets unbind detach their listeners later. unbind may run only once, because a second call
 * throws.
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

public class AmendGroupInfoActivity$$ViewBinder<T extends AmendGroupInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AmendGroupInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back view's click listener.
     */
    private View view2131296704;

    /**
     * Kept only so unbind can remove the amend view's click listener.
     */
    private View view2131297312;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These are required lookups: if a view is missing, the lookup fails, and the quoted
      // description names the field or method that needed it.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      // The debouncing listener ignores a repeat click until it re-enables itself, so a double tap
      // does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_amend, "method 'onViewClicked'");
      view2131297312 = view;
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
      // A null target means unbind has already run, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.editText = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer hold the activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297312.setOnClickListener(null);
      view2131297312 = null;

      this.target = null;
    }
  }
}

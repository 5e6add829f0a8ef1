/*
 * Binds the settings screen. It stores the title view and the cancel-account and log-out rows as
 * fields, and routes clicks on six views to the same onViewClicked, which tells them apart by view
 * id. The constructor keeps each clickable view in its own field so unbind can later detach every
 * listener. unbind then nulls the three activity fields and the six view references, and throws if
 * it is called twice.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class NewSettingActivity$$ViewBinder<T extends NewSettingActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewSettingActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view. Each is needed only so that unbind can remove that view's
     * listener.
     */
    private View view2131297134;

    private View view2131296914;

    private View view2131296704;

    private View view2131297138;

    private View view2131297149;

    private View view2131297124;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      // Found once as a plain View for the listener. castView then types the same view as
      // RelativeLayout for the field and fails if the element in the layout is another type.
      view2131297134 = finder.findRequiredView(source, R.id.rl_cancel_account, "field 'rl_cancel_account' and method 'onViewClicked'");
      target.rl_cancel_account = (RelativeLayout) finder.castView(view2131297134, R.id.rl_cancel_account, "field 'rl_cancel_account'");
      // Every listener forwards the clicked view, so onViewClicked can switch on its id.
      view2131297134.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296914 = finder.findRequiredView(source, R.id.ll_logOut, "field 'll_logOut' and method 'onViewClicked'");
      target.ll_logOut = (RelativeLayout) finder.castView(view2131296914, R.id.ll_logOut, "field 'll_logOut'");
      view2131296914.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back, feedback, update and about views are only click targets and are never stored on
      // the activity.
      view2131296704 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297138 = finder.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
      view2131297138.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297149 = finder.findRequiredView(source, R.id.rl_update, "method 'onViewClicked'");
      view2131297149.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297124 = finder.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
      view2131297124.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only three fields are nulled here, because the other views were never assigned to the
      // activity.
      target.titleBar = null;
      target.rl_cancel_account = null;
      target.ll_logOut = null;

      // Each listener is removed before its reference is dropped, so the views stop holding the
      // target.
      view2131297134.setOnClickListener(null);
      view2131297134 = null;
      view2131296914.setOnClickListener(null);
      view2131296914 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297138.setOnClickListener(null);
      view2131297138 = null;
      view2131297149.setOnClickListener(null);
      view2131297149 = null;
      view2131297124.setOnClickListener(null);
      view2131297124 = null;

      this.target = null;
    }
  }
}

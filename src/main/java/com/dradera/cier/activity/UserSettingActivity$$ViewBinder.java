/*
 * Binds the settings screen's views and click handlers through ButterKnife. bind builds an
 * InnerUnbinder, whose constructor looks up two text views into the target's fields and finds five
 * clickable views. It gives each clickable view a debouncing listener that calls the target's
 * onViewClicked. The unbinder keeps those five views so unbind can detach their listeners, and
 * unbind works once only because a second call throws.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so a layout that lacks any of the required
    // ids fails at bind time rather than on first click.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserSettingActivity> implements Unbinder {
    protected T target;

    /**
     * These references exist only so unbind can reach the same views again to remove their
     * listeners; the target never sees them.
     */
    private View view2131296704;
  
    private View view2131297131;
  
    private View view2131297130;
  
    private View view2131297134;
  
    private View view2131297136;
  
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvPhoneBind = finder.findRequiredViewAsType(source, R.id.tv_phone_bind, "field 'tvPhoneBind'", TextView.class);
      view2131296704 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // The debouncing listener drops rapid repeated taps, so one quick double tap cannot open the
      // same screen twice.
      view2131296704.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five listeners route to the single onViewClicked, which tells the rows apart by
          // view id.
          target.onViewClicked(p0);
        }
      });
      view2131297136 = finder.findRequiredView(source, R.id.rl_edit_profile, "method 'onViewClicked'");
      view2131297136.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297131 = finder.findRequiredView(source, R.id.rl_blacklist, "method 'onViewClicked'");
      view2131297131.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297134 = finder.findRequiredView(source, R.id.rl_cancel_account, "method 'onViewClicked'");
      view2131297134.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297130 = finder.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
      view2131297130.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    } 

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so this check makes a second call fail instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.tvPhoneBind = null;

      // Each listener is removed before its reference is dropped, so the view no longer holds an
      // anonymous listener that captures target.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;   
      view2131297136.setOnClickListener(null);
      view2131297136 = null;   
      view2131297131.setOnClickListener(null);
      view2131297131 = null;   
      view2131297134.setOnClickListener(null);
      view2131297134 = null;   
      view2131297130.setOnClickListener(null);
      view2131297130 = null;   

      // Clearing target is what marks this unbinder as already used.
      this.target = null;
    }
  }
}

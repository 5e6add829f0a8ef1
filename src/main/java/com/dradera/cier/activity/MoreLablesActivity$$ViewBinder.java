/*
 * Binds MoreLablesActivity's title text and tag flow layout to the target's fields. It also routes
 * clicks on two views, iv_back and ll_change, to the one onViewClicked method. InnerUnbinder's
 * constructor performs all lookups and keeps both clickable views so that unbind can detach their
 * listeners. After that it clears the fields, and a second unbind throws.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;
import com.dradera.cier.widget.flowlayout.TagFlowLayout;

public class MoreLablesActivity$$ViewBinder<T extends MoreLablesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreLablesActivity> implements Unbinder {
    protected T target;

    private View view2131296704;

    private View view2131296887;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails through the Finder when the id is missing, so the layout must
      // define all four ids.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.flowlayout = finder.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // ll_change shares the same target method as iv_back, and onViewClicked tells them apart by
      // view id.
      view = finder.findRequiredView(source, R.id.ll_change, "method 'onViewClicked'");
      view2131296887 = view;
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
      // A null target means unbind already ran, because the last step below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.flowlayout = null;

      // Both listeners capture target, so each is removed before its view reference is dropped.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296887.setOnClickListener(null);
      view2131296887 = null;

      this.target = null;
    }
  }
}

/*
 * Binds UserGroupActivity's title text, right-hand icon and list to their views by id, and sends
 * taps on the right icon and the back icon to the activity's onViewClicked. unbind later reverses
 * every assignment. bind needs the views to already exist in source, and each returned Unbinder
 * can be unbound once.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class UserGroupActivity$$ViewBinder<T extends com.dradera.cier.activity.UserGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.UserGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the right icon; view2131296704 does the
     * same for the back icon.
     */
    private View view2131296785;

    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // findRequiredView throws when the id is absent and puts the description string in the
      // message, so a layout without iv_right fails here at bind time.
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view2131296785 = view;
      // The debouncing listener ignores further clicks until it re-enables itself on a later
      // main-thread pass, so a rapid double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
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
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.ivRight = null;
      target.recyclerView = null;

      view2131296785.setOnClickListener(null);
      view2131296785 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

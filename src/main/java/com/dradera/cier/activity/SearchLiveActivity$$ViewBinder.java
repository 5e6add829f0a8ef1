/*
 * Binds a SearchLiveActivity to its layout the same way as the group search binder: the
 * InnerUnbinder constructor fills the title, search field and list fields and sends back and
 * search clicks to onViewClicked. It keeps both clickable views so that a single call to unbind
 * can clear their listeners and the activity's view fields.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class SearchLiveActivity$$ViewBinder<T extends SearchLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchLiveActivity> implements Unbinder {
    protected T target;

    private View view2131296704;

    private View view2131296786;

    /**
     * Every lookup is required, so a layout missing any of these ids fails during binding instead
     * of later with a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.searchEdit = finder.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      // Debouncing keeps a burst of taps on back or search from calling onViewClicked more than
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
      view2131296786 = view;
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
      // Guards against a repeated unbind, because target was cleared by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.titleBarText = null;
      target.searchEdit = null;
      target.recyclerView = null;

      // Clearing the listeners lets the views release the listener objects that reference the
      // activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296786.setOnClickListener(null);
      view2131296786 = null;
    }
  }
}

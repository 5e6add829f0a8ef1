/*
 * Binds a SearchBookActivity to its layout. The unbinder's constructor stores the title, the input
 * field, the clear icon and two recycler views in the activity's fields, and sends clicks on the
 * clear icon and the back icon to onViewClicked. unbind nulls those fields and detaches both
 * listeners, and it throws if called again after that.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class SearchBookActivity$$ViewBinder<T extends SearchBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchBookActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the activity's iv_del_word field, so its listener can still be removed after
     * that field is nulled.
     */
    private View view2131296720;

    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // One lookup serves both the field and the click binding, so the description names both. A
      // missing id or a wrong view type stops binding with an exception.
      view = finder.findRequiredView(source, R.id.iv_del_word, "field 'iv_del_word' and method 'onViewClicked'");
      target.iv_del_word = (ImageView) finder.castView(view, R.id.iv_del_word, "field 'iv_del_word'");
      view2131296720 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rc_search_word = finder.findRequiredViewAsType(source, R.id.rc_search_word, "field 'rc_search_word'", RecyclerView.class);
      target.rc_search_result = finder.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
      // The back icon gets only a listener, because the activity keeps no field for it.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.editText = null;
      target.iv_del_word = null;
      target.rc_search_word = null;
      target.rc_search_result = null;

      // The listeners are cleared through the kept views, since the fields above are already null.
      view2131296720.setOnClickListener(null);
      view2131296720 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

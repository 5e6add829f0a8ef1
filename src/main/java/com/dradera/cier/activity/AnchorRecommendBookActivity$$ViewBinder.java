/*
 * Connects an AnchorRecommendBookActivity to its layout. The InnerUnbinder constructor finds the
 * title and list views in source and writes them into the activity's fields, then attaches a click
 * listener on iv_back that calls onViewClicked. unbind reverses all of this and may be called only
 * once.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class AnchorRecommendBookActivity$$ViewBinder<T extends AnchorRecommendBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnchorRecommendBookActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the back button's listener.
     */
    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view2131296704 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
      // double tap on back reaches onViewClicked once.
      view2131296704.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first call, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

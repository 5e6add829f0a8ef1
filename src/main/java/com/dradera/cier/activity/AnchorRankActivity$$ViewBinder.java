/*
 * Binds the ranking screen's views to an AnchorRankActivity and sends back-button clicks to it,
 * then undoes both. bind returns an InnerUnbinder whose constructor looks up each view in source
 * through the Finder and writes it into the activity's package-visible fields. After one call to
 * unbind those fields are null again.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dradera.cier.R;

public class AnchorRankActivity$$ViewBinder<T extends AnchorRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnchorRankActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back-button view so that unbind can detach its click listener. It is assigned only
     * in the constructor.
     */
    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // findRequiredView fails when the id is absent, so the layout must contain iv_back as well
      // as the three typed views above.
      view2131296704 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
      // target is cleared at the end of the first call, so a second call to unbind throws instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

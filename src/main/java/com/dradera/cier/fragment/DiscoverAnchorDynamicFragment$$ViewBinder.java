/*
 * Connects the fragment's recyclerView and ivSendDynamic fields to views found in the source, and
 * forwards clicks on the send image to the fragment's onViewClicked; unbind undoes each of these
 * links.
 */
package com.dradera.cier.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class DiscoverAnchorDynamicFragment$$ViewBinder<T extends DiscoverAnchorDynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscoverAnchorDynamicFragment> implements Unbinder {
    protected T target;

    private View view2131296787;

    /**
     * The image is looked up once and used twice: it is cast into the fragment field and kept in
     * view2131296787, so unbind can later remove its click listener.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_send_dynamic, "field 'ivSendDynamic' and method 'onViewClicked'");
      target.ivSendDynamic = finder.castView(view, R.id.iv_send_dynamic, "field 'ivSendDynamic'");
      view2131296787 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call sets target to null as its last
      // step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.ivSendDynamic = null;

      view2131296787.setOnClickListener(null);
      view2131296787 = null;

      this.target = null;
    }
  }
}

/*
 * Binds the fragment's views from the layout source onto its package-visible fields, and wires
 * four clickable views to the fragment's one onViewClicked handler. bind does no lookup itself:
 * all lookups and listener setup happen in the InnerUnbinder constructor. The unbinder keeps its
 * own references to the four clicked views so that unbind can still detach their listeners after
 * it has nulled the fragment's fields. unbind then clears its target, so a second call throws.
 */
package com.dradera.cier.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class DownLoadedFragment$$ViewBinder<T extends com.dradera.cier.fragment.DownLoadedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.fragment.DownLoadedFragment> implements Unbinder {
    /**
     * Cleared at the end of unbind, and its being null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * A private copy of the view behind target.layoutLeft. unbind nulls the target's fields before
     * it removes listeners, so it needs this reference to reach the view.
     */
    private View layoutLeftView;

    private View layoutRightView;

    private View tvCheckAllView;

    private View tvDeleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.imageViewLeft = finder.findRequiredViewAsType(source, R.id.imageView_left, "field 'imageViewLeft'", ImageView.class);
      target.tvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
      // Uses findRequiredView then castView instead of findRequiredViewAsType because the raw view
      // is also kept for listener removal. The description names both the field and the method, so
      // a failed lookup reports both.
      view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft' and method 'onViewClicked'");
      target.layoutLeft = (LinearLayout) finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
      layoutLeftView = view;
      // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All four
      // listeners call the same onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.imageViewRight = finder.findRequiredViewAsType(source, R.id.imageView_right, "field 'imageViewRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'onViewClicked'");
      target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
      layoutRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.downloadList = finder.findRequiredViewAsType(source, R.id.download_list, "field 'downloadList'", ListView.class);
      target.layoutHavedownBottom = finder.findRequiredViewAsType(source, R.id.layout_havedown_bottom, "field 'layoutHavedownBottom'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_checkAll, "field 'tvCheckAll' and method 'onViewClicked'");
      target.tvCheckAll = (TextView) finder.castView(view, R.id.tv_checkAll, "field 'tvCheckAll'");
      tvCheckAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
      target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
      tvDeleteView = view;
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
      // Guards against unbinding twice, since this.target is set to null as the last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewLeft = null;
      target.tvLeft = null;
      target.layoutLeft = null;
      target.imageViewRight = null;
      target.tvRight = null;
      target.layoutRight = null;
      target.downloadList = null;
      target.layoutHavedownBottom = null;
      target.tvCheckAll = null;
      target.tvDelete = null;

      // Each listener is removed before its reference is dropped, so the view no longer holds an
      // anonymous listener that points at target.
      layoutLeftView.setOnClickListener(null);
      layoutLeftView = null;
      layoutRightView.setOnClickListener(null);
      layoutRightView = null;
      tvCheckAllView.setOnClickListener(null);
      tvCheckAllView = null;
      tvDeleteView.setOnClickListener(null);
      tvDeleteView = null;

      this.target = null;
    }
  }
}

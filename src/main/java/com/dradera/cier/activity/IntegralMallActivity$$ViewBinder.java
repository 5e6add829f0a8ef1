/*
 * Binds IntegralMallActivity's top bar, back icon, title, points text and gift grid to its fields.
 * It also sends clicks on the back icon and the gift-record text to onViewClicked. All lookups run
 * in the InnerUnbinder constructor, and unbind reverses them once.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class IntegralMallActivity$$ViewBinder<T extends IntegralMallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IntegralMallActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvGiftRecordView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      // iv_back is both a field and a click target, so a single lookup serves both. The view is
      // cast to ImageView for the field and kept in ivBackView for the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvMyCore = finder.findRequiredViewAsType(source, R.id.tv_my_core, "field 'tvMyCore'", TextView.class);
      target.giftGrid = finder.findRequiredViewAsType(source, R.id.gift_grid, "field 'giftGrid'", GridView.class);
      // tv_gift_record takes only a click and has no field. The view is still kept so that unbind
      // can remove its listener.
      view = finder.findRequiredView(source, R.id.tv_gift_record, "method 'onViewClicked'");
      tvGiftRecordView = view;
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
      // The first unbind nulls target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.iv_back = null;
      target.titleBarText = null;
      target.tvMyCore = null;
      target.giftGrid = null;

      // Both listeners capture target, so each is cleared to stop the views from keeping the
      // activity reachable.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvGiftRecordView.setOnClickListener(null);
      tvGiftRecordView = null;

      this.target = null;
    }
  }
}

/*
 * Binds PDFViewActivity's top bar, title TextView and PDFView through ButterKnife, and forwards
 * back taps to onViewClicked. The InnerUnbinder constructor does the lookups and fails if a view
 * is missing or has the wrong type. unbind clears the three fields and the back listener, and it
 * throws if called a second time.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.joanzapata.pdfview.PDFView;
import com.dradera.cier.R;

public class PDFViewActivity$$ViewBinder<T extends PDFViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PDFViewActivity> implements Unbinder {
    protected T target;

    /**
     * Only the back view's reference is held, because it has no activity field and its listener
     * must be removed in unbind.
     */
    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
      ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView.setOnClickListener(new DebouncingOnClickListener() {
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

      target.topBar = null;
      target.titleBarText = null;
      target.pdfView = null;

      // The listener is removed before the reference is dropped. target is nulled afterwards to
      // mark the binder as spent.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}

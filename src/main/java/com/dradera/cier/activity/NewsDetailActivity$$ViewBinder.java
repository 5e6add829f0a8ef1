/*
 * Binds NewsDetailActivity's title TextView and WebView from the layout through ButterKnife, and
 * routes taps on the back view to onViewClicked. bind creates an InnerUnbinder, and its
 * constructor does every lookup. unbind reverses that work by clearing the fields and the
 * listener, and it may run only once.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewsDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the listener, because the back view has no field on the
     * activity.
     */
    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
      // A second unbind finds target already null and throws instead of clearing views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.webView = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}

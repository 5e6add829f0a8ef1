/*
 * Binds eight views of FenbeiDetailActivity, including the top bar, filter labels, divider,
 * refresh layout and list, to its fields. It also attaches debouncing click listeners to the back
 * button, the month chooser and the category chooser, and all three forward to
 * target.onViewClicked. The constructor of InnerUnbinder does all lookups when bind is called.
 * unbind nulls every field and removes all three listeners, so the order of the two calls is bind
 * then unbind, once each.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dradera.cier.R;

public class FenbeiDetailActivity$$ViewBinder<T extends FenbeiDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the three click views, because those views have no field on the activity
   * and must be reachable when unbind removes their listeners.
   */
  protected static class InnerUnbinder<T extends FenbeiDetailActivity> implements Unbinder {
    protected T target;

    private View view2131296704;

    private View view2131296891;

    private View view2131296890;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.llSelectorBar = finder.findRequiredViewAsType(source, R.id.ll_selector_bar, "field 'llSelectorBar'", LinearLayout.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvClassify = finder.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
      // viewLine is bound with findRequiredView and no type check because its field is a plain
      // View; the activity later uses it as the anchor for both filter popups.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // Each required lookup fails if the id is missing from the source, so the layout must
      // contain all three clickable ids as well as the eight field ids.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_choose_time, "method 'onViewClicked'");
      view2131296891 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_choose_classify, "method 'onViewClicked'");
      view2131296890 = view;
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
      // A repeated unbind finds target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.titleBarText = null;
      target.llSelectorBar = null;
      target.tvTime = null;
      target.tvClassify = null;
      target.viewLine = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // The listeners are cleared before the view references are dropped; after that, clicks no
      // longer reach the unbound activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296891.setOnClickListener(null);
      view2131296891 = null;
      view2131296890.setOnClickListener(null);
      view2131296890 = null;

      this.target = null;
    }
  }
}

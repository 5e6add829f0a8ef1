/*
 * Connects MainActivity's pager and five tab layouts to their views for ButterKnife, and sends
 * each tab's clicks to target.onViewClicked. bind does every lookup at once by building an
 * InnerUnbinder. That unbinder keeps its own copy of each clicked view, so unbind can detach the
 * listeners after clearing the target's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;
import com.dradera.cier.widget.MyViewPager;

public class MainActivity$$ViewBinder<T extends com.dradera.cier.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.MainActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Held apart from target.llPageHome, like the four view fields below, so unbind can still
     * reach the view to remove its listener after the target field is set to null.
     */
    private View llPageHomeView;

    private View llPageLiveView;

    private View llHomeAnchorView;

    private View llPageSquareView;

    private View llPageMineView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
      // One lookup serves both the target field and the click listener: the raw View is kept here,
      // while castView checks that it is a LinearLayout before it goes on the target. The quoted
      // text only describes the binding in the error raised when the id is absent or the type does
      // not match.
      view = finder.findRequiredView(source, R.id.ll_page_home, "field 'llPageHome' and method 'onViewClicked'");
      target.llPageHome = (LinearLayout) finder.castView(view, R.id.ll_page_home, "field 'llPageHome'");
      llPageHomeView = view;
      // DebouncingOnClickListener ignores a click that arrives right behind another, so a fast
      // double tap calls onViewClicked once. All five tabs use the same method, which tells them
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_page_live, "field 'llPageLive' and method 'onViewClicked'");
      target.llPageLive = (LinearLayout) finder.castView(view, R.id.ll_page_live, "field 'llPageLive'");
      llPageLiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_home_anchor, "field 'llHomeAnchor' and method 'onViewClicked'");
      target.llHomeAnchor = (LinearLayout) finder.castView(view, R.id.ll_home_anchor, "field 'llHomeAnchor'");
      llHomeAnchorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_page_square, "field 'llPageSquare' and method 'onViewClicked'");
      target.llPageSquare = (LinearLayout) finder.castView(view, R.id.ll_page_square, "field 'llPageSquare'");
      llPageSquareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_page_mine, "field 'llPageMine' and method 'onViewClicked'");
      target.llPageMine = (LinearLayout) finder.castView(view, R.id.ll_page_mine, "field 'llPageMine'");
      llPageMineView = view;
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

      target.viewPager = null;
      target.llPageHome = null;
      target.llPageLive = null;
      target.llHomeAnchor = null;
      target.llPageSquare = null;
      target.llPageMine = null;

      llPageHomeView.setOnClickListener(null);
      llPageHomeView = null;
      llPageLiveView.setOnClickListener(null);
      llPageLiveView = null;
      llHomeAnchorView.setOnClickListener(null);
      llHomeAnchorView = null;
      llPageSquareView.setOnClickListener(null);
      llPageSquareView = null;
      llPageMineView.setOnClickListener(null);
      llPageMineView = null;

      this.target = null;
    }
  }
}

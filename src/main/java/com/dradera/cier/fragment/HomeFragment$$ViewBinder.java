/*
 * Connects a HomeFragment to its inflated views. bind builds an InnerUnbinder, whose constructor
 * looks up each required view in source through the Finder, stores it in the fragment's
 * package-visible fields, and attaches debounced click listeners that all forward to
 * onViewClicked. The unbinder keeps the three clickable views so that unbind can detach their
 * listeners and clear every field it set. After that the same unbinder can't be used again.
 */
package com.dradera.cier.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dradera.cier.R;
import com.dradera.cier.widget.textBanner.TextBannerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, and the returned object is the
    // only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbind; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the same goes for the two fields
     * below.
     */
    private View view2131296709;

    private View view2131296909;

    private View view2131296757;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.llLiveStatus = finder.findRequiredViewAsType(source, R.id.ll_live_status, "field 'llLiveStatus'", LinearLayout.class);
      target.tvHomeNews = finder.findRequiredViewAsType(source, R.id.tv_home_news, "field 'tvHomeNews'", TextBannerView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
      target.ivBookCover = finder.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
      // iv_book_play is both stored in a field and made clickable, so it is looked up once as a
      // plain View and then cast.
      view = finder.findRequiredView(source, R.id.iv_book_play, "field 'ivBookPlay' and method 'onViewClicked'");
      target.ivBookPlay = finder.castView(view, R.id.iv_book_play, "field 'ivBookPlay'");
      view2131296709 = view;
      // Debounced, so a rapid second tap is dropped before it reaches onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvBookDescription = finder.findRequiredViewAsType(source, R.id.tv_book_description, "field 'tvBookDescription'", TextView.class);
      target.tvSubscribeNum = finder.findRequiredViewAsType(source, R.id.tv_subscribe_num, "field 'tvSubscribeNum'", TextView.class);
      target.rcAnchorBook = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcAnchorBook'", RecyclerView.class);
      // ll_item_view and iv_more_book only get a click handler, not a field.
      view = finder.findRequiredView(source, R.id.ll_item_view, "method 'onViewClicked'");
      view2131296909 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_more_book, "method 'onViewClicked'");
      view2131296757 = view;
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
      // A second unbind call fails here instead of touching views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llLiveStatus = null;
      target.tvHomeNews = null;
      target.banner = null;
      target.ivBookCover = null;
      target.ivBookPlay = null;
      target.tvBookName = null;
      target.tvBookDescription = null;
      target.tvSubscribeNum = null;
      target.rcAnchorBook = null;

      // The listeners capture target, so removing them stops these views from holding on to the
      // fragment.
      view2131296709.setOnClickListener(null);
      view2131296709 = null;
      view2131296909.setOnClickListener(null);
      view2131296909 = null;
      view2131296757.setOnClickListener(null);
      view2131296757 = null;

      this.target = null;
    }
  }
}

/*
 * Binds BookInfoActivity's nine view fields and three clickable views through Butter Knife's
 * Finder. The InnerUnbinder constructor assigns each field from source and puts a debouncing click
 * listener on the subscribe button, the back button and the author area. All three listeners call
 * the same target.onViewClicked, which tells them apart by view id. unbind undoes this: it nulls
 * all nine fields, removes the three listeners, clears its view references and target, and throws
 * if it is called a second time.
 */
package com.dradera.cier.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;

public class BookInfoActivity$$ViewBinder<T extends BookInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BookInfoActivity> implements Unbinder {
    protected T target;

    private View view2131297538;

    private View view2131296704;

    private View view2131296875;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.ivBookCover = finder.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.ivAuthorImg = finder.findRequiredViewAsType(source, R.id.iv_author_img, "field 'ivAuthorImg'", ImageView.class);
      target.tvAuthorName = finder.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
      target.tvShareNum = finder.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
      // The subscribe view is both a field and a click source, so it is looked up once with a
      // description naming both uses.
      view2131297538 = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClicked'");
      // castView returns that same view typed as the field, so the field and the listener share
      // one view object.
      target.tvSubscribe = finder.castView(view2131297538, R.id.tv_subscribe, "field 'tvSubscribe'");
      view2131297538.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.slidingTab = finder.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // The back button and the author area are looked up only for their clicks; no target field
      // holds them.
      view2131296704 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view2131296875 = finder.findRequiredView(source, R.id.ll_author_info, "method 'onViewClicked'");
      view2131296875.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, when the target has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.ivBookCover = null;
      target.tvBookName = null;
      target.ivAuthorImg = null;
      target.tvAuthorName = null;
      target.tvShareNum = null;
      target.tvSubscribe = null;
      target.slidingTab = null;
      target.viewPager = null;

      // Each listener is removed before its reference is nulled, because once the field is cleared
      // nothing is left to detach it through.
      view2131297538.setOnClickListener(null);
      view2131297538 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296875.setOnClickListener(null);
      view2131296875 = null;

      this.target = null;
    }
  }
}

/*
 * Binds the DownLoadActivity layout: each required view is looked up and stored in the matching
 * activity field, and a tap on the back image is forwarded to onViewClicked. unbind clears those
 * fields and the listener, and can succeed only once per binding.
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

public class DownLoadActivity$$ViewBinder<T extends DownLoadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor does all the lookups, so the returned Unbinder is already bound and is what
    // releases the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DownLoadActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back view only so unbind can remove its listener, because the activity has no
     * field for it.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so the layout must contain all ten ids with views of the named
      // types. The string names the field in the failure message.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.ivAlbumCover = finder.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvBookAuthor = finder.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
      target.tvBookAnchor = finder.findRequiredViewAsType(source, R.id.tv_book_anchor, "field 'tvBookAnchor'", TextView.class);
      target.tvBookStatus = finder.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
      target.tvFirstTagName = finder.findRequiredViewAsType(source, R.id.tv_first_tag_name, "field 'tvFirstTagName'", TextView.class);
      target.tvSecondTagName = finder.findRequiredViewAsType(source, R.id.tv_second_tag_name, "field 'tvSecondTagName'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // The debouncing listener ignores a tap that arrives before the previous one has been
      // handled, so a quick double tap does not call onViewClicked twice.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.ivAlbumCover = null;
      target.tvBookName = null;
      target.tvBookAuthor = null;
      target.tvBookAnchor = null;
      target.tvBookStatus = null;
      target.tvFirstTagName = null;
      target.tvSecondTagName = null;
      target.tabLayout = null;
      target.viewPager = null;

      // Clearing the listener drops the reference to target held by the anonymous listener, and
      // then the view itself is released.
      backView.setOnClickListener(null);
      backView = null;

      // Nulling target last is what makes a repeated unbind call throw.
      this.target = null;
    }
  }
}

/*
 * Connects an AlbumDetailActivity to its layout: the inner unbinder's constructor looks up each
 * view by resource id through the Finder, stores it in the activity's package-visible fields, and
 * attaches debounced click listeners that all forward to the activity's single onViewClicked. bind
 * only creates that unbinder, so all lookup happens at bind time. unbind reverses the work by
 * nulling the activity's fields, detaching the four listeners and dropping the target, and it can
 * run only once per binding because a second call throws.
 */
package com.dradera.cier.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class AlbumDetailActivity$$ViewBinder<T extends AlbumDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen inside this constructor, so a missing or mistyped
    // view fails here at bind time rather than later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlbumDetailActivity> implements Unbinder {
    /**
     * Nulled at the end of unbind, and its nullness is the marker that the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * These four fields keep the views that received click listeners so unbind can detach them;
     * two of them, the back and send views, have no matching activity field.
     */
    private View view7f08019d;

    private View view7f08019a;

    private View view7f080190;

    private View view7f080791;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each view that needs both a field and a click listener.
      View view;
      // findRequiredViewAsType fails with the quoted description when the id is missing or the
      // view has another type, so layout and field types must agree.
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.toolbar_titletv = finder.findRequiredViewAsType(source, R.id.toolbar_titletv, "field 'toolbar_titletv'", TextView.class);
      target.ivAlbumImg = finder.findRequiredViewAsType(source, R.id.iv_album_img, "field 'ivAlbumImg'", ImageView.class);
      target.tvAlbumName = finder.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
      target.tvBookStatus = finder.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
      target.tvFirstTagName = finder.findRequiredViewAsType(source, R.id.tv_first_tag_name, "field 'tvFirstTagName'", TextView.class);
      target.tvSecondTagName = finder.findRequiredViewAsType(source, R.id.tv_second_tag_name, "field 'tvSecondTagName'", TextView.class);
      target.tvAuthor = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
      target.ivAuthorImg = finder.findRequiredViewAsType(source, R.id.iv_author_img, "field 'ivAuthorImg'", ImageView.class);
      target.tvAuthorName = finder.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
      target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
      target.tvCollectCount = finder.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
      // Clickable views are found untyped first and then cast for the field, so one lookup serves
      // both the field and the listener.
      view = finder.findRequiredView(source, R.id.iv_album_collect, "field 'ivAlbumCollect' and method 'onViewClicked'");
      target.ivAlbumCollect = finder.castView(view, R.id.iv_album_collect, "field 'ivAlbumCollect'");
      view7f08019d = view;
      // Every listener routes to onViewClicked, which tells the views apart by id; the debouncing
      // base class drops quick repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_album_buy, "field 'ivAlbumBuy' and method 'onViewClicked'");
      target.ivAlbumBuy = finder.castView(view, R.id.iv_album_buy, "field 'ivAlbumBuy'");
      view7f08019a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.layout_comment = finder.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // The back and send views are needed only for clicks, so they get a listener but no activity
      // field.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view7f080190 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
      view7f080791 = view;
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
      // A second unbind finds target already null and throws here before touching any view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.appBarLayout = null;
      target.toolbar = null;
      target.toolbar_titletv = null;
      target.ivAlbumImg = null;
      target.tvAlbumName = null;
      target.tvBookStatus = null;
      target.tvFirstTagName = null;
      target.tvSecondTagName = null;
      target.tvAuthor = null;
      target.ivAuthorImg = null;
      target.tvAuthorName = null;
      target.tvPlayCount = null;
      target.tvCollectCount = null;
      target.ivAlbumCollect = null;
      target.ivAlbumBuy = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.layout_comment = null;
      target.editText = null;

      // Listeners are removed because each anonymous listener captures target, and leaving them
      // would keep the activity reachable from its views.
      view7f08019d.setOnClickListener(null);
      view7f08019d = null;
      view7f08019a.setOnClickListener(null);
      view7f08019a = null;
      view7f080190.setOnClickListener(null);
      view7f080190 = null;
      view7f080791.setOnClickListener(null);
      view7f080791 = null;

      // Cleared last so any further unbind call fails the check above.
      this.target = null;
    }
  }
}

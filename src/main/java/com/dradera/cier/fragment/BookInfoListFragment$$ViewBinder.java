/*
 * Binds BookInfoListFragment's views for Butter Knife. bind creates an InnerUnbinder, and its
 * constructor looks up each required view through the Finder. It stores five views in the
 * fragment's package-visible fields. It also attaches debounced click listeners to four views, and
 * each listener forwards to the fragment's onViewClicked. unbind undoes all of this by nulling the
 * fields and removing the listeners, and it may run only once.
 */
package com.dradera.cier.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class BookInfoListFragment$$ViewBinder<T extends BookInfoListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup happens in the unbinder's constructor, so a view missing from the layout fails
    // here during bind, not later when something is clicked.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BookInfoListFragment> implements Unbinder {
    /**
     * Kept so unbind can null the fragment's fields; unbind also uses it as the already-cleared
     * marker.
     */
    protected T target;

    /**
     * Click targets are held here only so unbind can detach their listeners. Three of them are
     * never stored on the fragment.
     */
    private View ivSortBookView;

    private View llAllPlayBookView;

    private View ivDownloadBookView;

    private View llArticleCountView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used only in the error raised when the id is not found.
      view = finder.findRequiredView(source, R.id.iv_sort_book, "field 'ivSortBook' and method 'onViewClicked'");
      target.ivSortBook = finder.castView(view, R.id.iv_sort_book, "field 'ivSortBook'");
      ivSortBookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The typed lookup checks the class as well as presence, so a layout that uses a different
      // widget type for this id fails at bind time.
      target.tvArticleCount = finder.findRequiredViewAsType(source, R.id.tv_article_count, "field 'tvArticleCount'", TextView.class);
      target.ivArticleJiantou = finder.findRequiredViewAsType(source, R.id.iv_article_jiantou, "field 'ivArticleJiantou'", ImageView.class);
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // Only a listener is wired here; no fragment field receives this view.
      view = finder.findRequiredView(source, R.id.ll_all_play_book, "method 'onViewClicked'");
      llAllPlayBookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_download_book, "method 'onViewClicked'");
      ivDownloadBookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_article_count, "method 'onViewClicked'");
      llArticleCountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy lets the null check and the field resets work on one reference.
      T target = this.target;
      // A second unbind finds target already null and throws, rather than calling methods on view
      // references that were released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivSortBook = null;
      target.tvArticleCount = null;
      target.ivArticleJiantou = null;
      target.viewLine = null;
      target.recyclerView = null;

      // Detaching the listeners stops a late click from calling onViewClicked on a fragment whose
      // fields are already null.
      ivSortBookView.setOnClickListener(null);
      ivSortBookView = null;
      llAllPlayBookView.setOnClickListener(null);
      llAllPlayBookView = null;
      ivDownloadBookView.setOnClickListener(null);
      ivDownloadBookView = null;
      llArticleCountView.setOnClickListener(null);
      llArticleCountView = null;

      this.target = null;
    }
  }
}

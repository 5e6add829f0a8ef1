/*
 * Connects CollectionToBuyActivity's view fields and its single click handler to the inflated
 * layout. bind creates an InnerUnbinder. Its constructor resolves every required view from source
 * through the Finder, writes each into the activity's package-visible fields, and attaches
 * debouncing listeners that all forward to target.onViewClicked. The unbinder keeps the target and
 * each clickable view so that a later unbind can null the activity's fields and detach those
 * listeners. unbind works once per binding and throws on any later call.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class CollectionToBuyActivity$$ViewBinder<T extends CollectionToBuyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so a missing view fails here during binding rather
    // than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds only the state unbind needs: the target, plus the views that received click listeners.
   */
  protected static class InnerUnbinder<T extends CollectionToBuyActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these seven fields keeps a view whose listener must be removed in unbind; views that
     * are only assigned to the target are not kept here, because nulling the target's field is
     * enough for them.
     */
    private View tvIntroductionView;

    private View tvBookCountView;

    private View ivRetreatView;

    private View ivTransmitView;

    private View llTryReadView;

    private View llSubscribeView;

    private View llOpenVipView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
      // the quoted text only names the field in that error message.
      target.ivCompilationCover = finder.findRequiredViewAsType(source, R.id.iv_compilation_cover, "field 'ivCompilationCover'", ImageView.class);
      target.tvCompilationName = finder.findRequiredViewAsType(source, R.id.tv_compilation_name, "field 'tvCompilationName'", TextView.class);
      target.tvCompilationSubtitle = finder.findRequiredViewAsType(source, R.id.tv_compilation_subtitle, "field 'tvCompilationSubtitle'", TextView.class);
      target.tvCompilationTag = finder.findRequiredViewAsType(source, R.id.tv_compilation_tag, "field 'tvCompilationTag'", TextView.class);
      target.tvCompilationSubCount = finder.findRequiredViewAsType(source, R.id.tv_compilation_sub_count, "field 'tvCompilationSubCount'", TextView.class);
      // tv_introduction is both a field and a click source, so it is found untyped once, cast for
      // the field, and the same instance is kept for listener removal.
      view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction' and method 'onViewClicked'");
      target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
      tvIntroductionView = view;
      // Every listener forwards to the one onViewClicked, which branches on the view id; the
      // debouncing base class drops a repeat click that arrives before its posted re-enable step
      // has run on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_book_count, "field 'tvBookCount' and method 'onViewClicked'");
      target.tvBookCount = finder.castView(view, R.id.tv_book_count, "field 'tvBookCount'");
      tvBookCountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCompilationOutline = finder.findRequiredViewAsType(source, R.id.tv_compilation_outline, "field 'tvCompilationOutline'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.ivBookImg = finder.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
      target.tvSubscribe = finder.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
      target.tvOpenVip = finder.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
      target.rl_bottom_view = finder.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rl_bottom_view'", RelativeLayout.class);
      // iv_retreat and the views after it are click-only: no activity field is assigned, only the
      // listener and the stored reference.
      view = finder.findRequiredView(source, R.id.iv_retreat, "method 'onViewClicked'");
      ivRetreatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_transmit, "method 'onViewClicked'");
      ivTransmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_try_read, "method 'onViewClicked'");
      llTryReadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_subscribe, "method 'onViewClicked'");
      llSubscribeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_open_vip, "method 'onViewClicked'");
      llOpenVipView = view;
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
      // A second unbind fails fast here instead of calling methods on views that were already set
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      
      // Nulling the activity's fields drops its references to the view tree.
      target.ivCompilationCover = null;
      target.tvCompilationName = null;
      target.tvCompilationSubtitle = null;
      target.tvCompilationTag = null;
      target.tvCompilationSubCount = null;
      target.tvIntroduction = null;
      target.tvBookCount = null;
      target.tvCompilationOutline = null;
      target.recyclerView = null;
      target.ivBookImg = null;
      target.tvSubscribe = null;
      target.tvOpenVip = null;
      target.rl_bottom_view = null;

      // Each anonymous listener captures target, so the listeners are removed before the stored
      // views are dropped.
      tvIntroductionView.setOnClickListener(null);
      tvIntroductionView = null;
      tvBookCountView.setOnClickListener(null);
      tvBookCountView = null;
      ivRetreatView.setOnClickListener(null);
      ivRetreatView = null;
      ivTransmitView.setOnClickListener(null);
      ivTransmitView = null;
      llTryReadView.setOnClickListener(null);
      llTryReadView = null;
      llSubscribeView.setOnClickListener(null);
      llSubscribeView = null;
      llOpenVipView.setOnClickListener(null);
      llOpenVipView = null;

      // Clearing target last marks this unbinder as spent, which is what the check at the top
      // detects.
      this.target = null;
    }
  }
}

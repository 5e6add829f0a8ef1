/*
 * Binds the anchor screen's views from a layout source into AnchorHostFragment's fields and wires
 * three of them to its onViewClicked handler. bind only creates an InnerUnbinder, whose
 * constructor does every lookup in one pass and keeps the target plus the three clickable views.
 * unbind later nulls each field and detaches those listeners. It may run once per binder, and the
 * layout must already hold every id.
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

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.dradera.cier.R;

public class AnchorHostFragment$$ViewBinder<T extends AnchorHostFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what unbind needs to undo: the target and each view that got a click listener. target is
   * set to null at the end of unbind, which is how a second call is detected.
   */
  protected static class InnerUnbinder<T extends AnchorHostFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the click listener set on the tv_about_anchor view.
     */
    private View view2131297302;

    /**
     * Same role for the more_anchor_trivia view.
     */
    private View view2131296987;

    /**
     * Same role for the more_anchor_news view, which has no matching field on the target.
     */
    private View view2131296986;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws, quoting the description string, if the id is missing or holds
      // another view type, so a layout change that drops one of these views fails at bind time
      // rather than later.
      target.ivAnchorAvatar = finder.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivAnchorAvatar'", ImageView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvUserProfile = finder.findRequiredViewAsType(source, R.id.tv_user_profile, "field 'tvUserProfile'", TextView.class);
      // Clickable views are found untyped first so the same View can be cast into the field and
      // also receive the listener.
      view = finder.findRequiredView(source, R.id.tv_about_anchor, "field 'tvAboutAnchor' and method 'onViewClicked'");
      target.tvAboutAnchor = finder.castView(view, R.id.tv_about_anchor, "field 'tvAboutAnchor'");
      view2131297302 = view;
      // DebouncingOnClickListener drops a click that follows another too closely; all three
      // listeners forward to the one onViewClicked, which tells the sources apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rcAnchorNews = finder.findRequiredViewAsType(source, R.id.rc_anchor_news, "field 'rcAnchorNews'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.more_anchor_trivia, "field 'moreAnchorTrivia' and method 'onViewClicked'");
      target.moreAnchorTrivia = finder.castView(view, R.id.more_anchor_trivia, "field 'moreAnchorTrivia'");
      view2131296987 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.videoPlayer = finder.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", NiceVideoPlayer.class);
      target.tvVideoName = finder.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
      target.ll_anchor_movie = finder.findRequiredViewAsType(source, R.id.ll_anchor_movie, "field 'll_anchor_movie'", LinearLayout.class);
      target.tvAnchorMovie = finder.findRequiredViewAsType(source, R.id.tv_anchor_movie, "field 'tvAnchorMovie'", TextView.class);
      target.rcAnchorMovie = finder.findRequiredViewAsType(source, R.id.rc_anchor_movie, "field 'rcAnchorMovie'", RecyclerView.class);
      target.ll_anchor_opera = finder.findRequiredViewAsType(source, R.id.ll_anchor_opera, "field 'll_anchor_opera'", LinearLayout.class);
      target.tvAnchorOpera = finder.findRequiredViewAsType(source, R.id.tv_anchor_opera, "field 'tvAnchorOpera'", TextView.class);
      target.rcAnchorOpera = finder.findRequiredViewAsType(source, R.id.rc_anchor_opera, "field 'rcAnchorOpera'", RecyclerView.class);
      // Bound for its click only; no target field receives this view.
      view = finder.findRequiredView(source, R.id.more_anchor_news, "method 'onViewClicked'");
      view2131296986 = view;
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
      // Guards against a double unbind, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivAnchorAvatar = null;
      target.tvAnchorName = null;
      target.tvUserProfile = null;
      target.tvAboutAnchor = null;
      target.rcAnchorNews = null;
      target.moreAnchorTrivia = null;
      target.videoPlayer = null;
      target.tvVideoName = null;
      target.ll_anchor_movie = null;
      target.tvAnchorMovie = null;
      target.rcAnchorMovie = null;
      target.ll_anchor_opera = null;
      target.tvAnchorOpera = null;
      target.rcAnchorOpera = null;

      // Detaching the listeners drops the anonymous classes' references to target, so the old
      // views no longer keep the fragment reachable.
      view2131297302.setOnClickListener(null);
      view2131297302 = null;
      view2131296987.setOnClickListener(null);
      view2131296987 = null;
      view2131296986.setOnClickListener(null);
      view2131296986 = null;

      this.target = null;
    }
  }
}

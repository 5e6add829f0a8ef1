/*
 * Binds the play screen's views to PlayAlbumActivity's fields and routes clicks on nine views to
 * its onViewClicked, then undoes all of it on unbind. bind creates an InnerUnbinder whose
 * constructor performs every lookup against source, so the activity's fields are filled as soon as
 * bind returns. The constructor keeps each clicked view in its own field so unbind can detach the
 * listener later. unbind must run at most once, since it clears target and throws on a second
 * call.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;
import com.dradera.cier.widget.AlbumCoverView;

/**
 * Holds no state of its own; each bind call gets a fresh InnerUnbinder that owns that binding's
 * views.
 */
public class PlayAlbumActivity$$ViewBinder<T extends PlayAlbumActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding: the target reference and the views that got click listeners, all released in
   * unbind.
   */
  protected static class InnerUnbinder<T extends PlayAlbumActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    protected T target;

    /**
     * Each view field below holds one clicked view so unbind can remove its listener; the field
     * names are used as they stand.
     */
    private View view2131296790;

    private View view2131296714;

    private View view2131296629;

    private View view2131296795;

    private View view2131296779;

    private View view2131296767;

    private View view2131296758;

    private View view2131296712;

    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view; views without a click handler go straight into the target
      // field by type.
      View view;
      // Required lookups fail at once if the id is absent from source or the view has the wrong
      // type, so a layout change shows up here rather than as a later null.
      target.ivPlayPageBg = finder.findRequiredViewAsType(source, R.id.iv_play_page_bg, "field 'ivPlayPageBg'", ImageView.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.tvAlbumName = finder.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
      target.tvChapterName = finder.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
      target.albumCoverView = finder.findRequiredViewAsType(source, R.id.album_cover_view, "field 'albumCoverView'", AlbumCoverView.class);
      // Clickable views are found untyped first so the same View can be cast into the field,
      // stored for unbind and given a listener; the description names both uses for error
      // messages.
      view = finder.findRequiredView(source, R.id.iv_speed, "field 'ivSpeed' and method 'onViewClicked'");
      target.ivSpeed = (ImageView) finder.castView(view, R.id.iv_speed, "field 'ivSpeed'");
      view2131296790 = view;
      // Every button forwards to the same onViewClicked, which switches on the view id; the
      // debouncing base class drops a repeat click that arrives before the previous debounced
      // click is released.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
      target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
      view2131296714 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.image_criticism, "field 'imageCriticism' and method 'onViewClicked'");
      target.imageCriticism = (ImageView) finder.castView(view, R.id.image_criticism, "field 'imageCriticism'");
      view2131296629 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_transmit, "field 'ivTransmit' and method 'onViewClicked'");
      target.ivTransmit = (ImageView) finder.castView(view, R.id.iv_transmit, "field 'ivTransmit'");
      view2131296795 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCurrentTime = finder.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
      target.sbProgress = finder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
      target.tvTotalTime = finder.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onViewClicked'");
      target.ivPrev = (ImageView) finder.castView(view, R.id.iv_prev, "field 'ivPrev'");
      view2131296779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
      target.ivPlay = (ImageView) finder.castView(view, R.id.iv_play, "field 'ivPlay'");
      view2131296767 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
      target.ivNext = (ImageView) finder.castView(view, R.id.iv_next, "field 'ivNext'");
      view2131296758 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_chapter, "field 'ivChapter' and method 'onViewClicked'");
      target.ivChapter = (ImageView) finder.castView(view, R.id.iv_chapter, "field 'ivChapter'");
      view2131296712 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // layoutPlay is bound but gets no listener, so unbind only nulls it.
      target.layoutPlay = finder.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
      // The back button has no field on the target; it is kept only here so its listener can be
      // removed.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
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
      // A second unbind throws instead of passing silently, because target is nulled at the end of
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's view references; code touching them after unbind
      // sees null.
      target.ivPlayPageBg = null;
      target.llTop = null;
      target.tvAlbumName = null;
      target.tvChapterName = null;
      target.albumCoverView = null;
      target.ivSpeed = null;
      target.ivCollect = null;
      target.imageCriticism = null;
      target.ivTransmit = null;
      target.tvCurrentTime = null;
      target.sbProgress = null;
      target.tvTotalTime = null;
      target.ivPrev = null;
      target.ivPlay = null;
      target.ivNext = null;
      target.ivChapter = null;
      target.layoutPlay = null;

      // Removing listeners breaks the link from each view to an anonymous listener that captured
      // target.
      view2131296790.setOnClickListener(null);
      view2131296790 = null;
      view2131296714.setOnClickListener(null);
      view2131296714 = null;
      view2131296629.setOnClickListener(null);
      view2131296629 = null;
      view2131296795.setOnClickListener(null);
      view2131296795 = null;
      view2131296779.setOnClickListener(null);
      view2131296779 = null;
      view2131296767.setOnClickListener(null);
      view2131296767 = null;
      view2131296758.setOnClickListener(null);
      view2131296758 = null;
      view2131296712.setOnClickListener(null);
      view2131296712 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      // Done last, so an exception above leaves the binding still marked as bound.
      this.target = null;
    }
  }
}

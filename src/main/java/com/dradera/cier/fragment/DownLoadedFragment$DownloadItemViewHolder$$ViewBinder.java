/*
 * Binds one list row's child views onto a DownloadItemViewHolder. It routes clicks on the row
 * container to playAudio and clicks on the delete icon to downLoadDelete. Every lookup runs in the
 * InnerUnbinder constructor. The two clicked views are also held privately, so unbind can remove
 * their listeners after it nulls the holder's fields. unbind works once, and a second call throws.
 */
package com.dradera.cier.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

/**
 * Reached when the adapter calls ButterKnife.bind(holder, convertView), so source is the freshly
 * inflated row view.
 */
public class DownLoadedFragment$DownloadItemViewHolder$$ViewBinder<T extends com.dradera.cier.fragment.DownLoadedFragment.DownloadItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.fragment.DownLoadedFragment.DownloadItemViewHolder> implements Unbinder {
    protected T target;

    /**
     * Separate reference to the row container. unbind needs it after target.itemView has already
     * been nulled.
     */
    private View itemViewClickView;

    private View ivDeleteClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The row container is both a bound field and a click target, so it is fetched raw, cast,
      // and then kept for later listener removal.
      view = finder.findRequiredView(source, R.id.itemView, "field 'itemView' and method 'playAudio'");
      target.itemView = (LinearLayout) finder.castView(view, R.id.itemView, "field 'itemView'");
      itemViewClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // playAudio reads the holder's position field, which update rewrites whenever the row is
          // recycled. The click therefore follows the row's current position, not the position at
          // bind time.
          target.playAudio(p0);
        }
      });
      // The checkbox gets no listener here. DownloadItemViewHolder.refresh attaches its own
      // listener each time it runs.
      target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
      target.iv_play_status = finder.findRequiredViewAsType(source, R.id.iv_play_status, "field 'iv_play_status'", ImageView.class);
      target.tv_section_index = finder.findRequiredViewAsType(source, R.id.tv_section_index, "field 'tv_section_index'", TextView.class);
      target.tv_section_title = finder.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tv_section_title'", TextView.class);
      target.tv_filesize = finder.findRequiredViewAsType(source, R.id.tv_filesize, "field 'tv_filesize'", TextView.class);
      target.tv_duration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'downLoadDelete'");
      target.iv_delete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
      ivDeleteClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.downLoadDelete(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.itemView = null;
      target.checkbox = null;
      target.iv_play_status = null;
      target.tv_section_index = null;
      target.tv_section_title = null;
      target.tv_filesize = null;
      target.tv_duration = null;
      target.iv_delete = null;

      // Listeners are detached so the row views stop referencing the holder through anonymous
      // listeners.
      itemViewClickView.setOnClickListener(null);
      itemViewClickView = null;
      ivDeleteClickView.setOnClickListener(null);
      ivDeleteClickView = null;

      this.target = null;
    }
  }
}

/*
 * Binds PlayVideoActivity's player view from a layout source and clears it again on unbind. bind
 * creates an InnerUnbinder whose constructor looks up the required view, so a layout without that
 * id fails at bind time; unbind nulls the field.
 */
package com.dradera.cier.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.dradera.cier.R;

public class PlayVideoActivity$$ViewBinder<T extends com.dradera.cier.activity.PlayVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.PlayVideoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.videoPlayer = finder.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", NiceVideoPlayer.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoPlayer = null;

      this.target = null;
    }
  }
}

/*
 * Connects AnchorClientHomePageFragment to its inflated layout through ButterKnife. bind hands all
 * the work to an InnerUnbinder, whose constructor looks up each required view in source and
 * assigns seven view fields on the target. It also attaches a debouncing click listener to eleven
 * views, and every one of those listeners forwards to target.onViewClicked. The unbinder keeps its
 * own reference to each clicked view so that unbind can later detach the listeners and clear the
 * target fields. unbind may run only once per bind.
 */
package com.dradera.cier.fragment;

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
import com.dradera.cier.widget.flashView.FlashView;

/**
 * ButterKnife.bind in the fragment reaches this with the fragment as target and the inflated root
 * as source; nothing is looked up here, the returned unbinder's constructor does it all.
 */
public class AnchorClientHomePageFragment$$ViewBinder<T extends com.dradera.cier.fragment.AnchorClientHomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one View field per click-bound view; those view references exist so that
   * unbind can remove exactly the listeners this constructor added.
   */
  protected static class InnerUnbinder<T extends com.dradera.cier.fragment.AnchorClientHomePageFragment> implements Unbinder {
    /**
     * Cleared at the end of unbind, and that null is what the guard in unbind uses to detect a
     * second call.
     */
    protected T target;

    /**
     * Each of these view fields is filled by one required lookup in the constructor and set back
     * to null in unbind.
     */
    private View view2131296701;

    private View view2131296711;

    private View view2131296691;

    private View view2131296690;

    private View view2131296686;

    private View view2131296683;

    private View view2131296695;

    private View view2131296696;

    private View view2131296688;

    private View view2131296687;

    private View view2131296685;

    /**
     * Every lookup is a findRequired call, so a layout lacking any of these ids throws here, with
     * the quoted description naming the field or method involved, instead of leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mFlashView = finder.findRequiredViewAsType(source, R.id.flashview, "field 'mFlashView'", FlashView.class);
      target.llAnchorBg = finder.findRequiredViewAsType(source, R.id.ll_anchor_bg, "field 'llAnchorBg'", LinearLayout.class);
      // The avatar is both a field and a click target, so it is found once as a plain View, cast
      // to ImageView for the field, and also given a listener.
      view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
      target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
      view2131296701 = view;
      // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
      // main thread, so a fast double tap reaches onViewClicked once; doClick passes the tapped
      // view so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvAnchorDescribe = finder.findRequiredViewAsType(source, R.id.tv_anchor_describe, "field 'tvAnchorDescribe'", TextView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
      target.tvMsgCount = finder.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
      // This and the following views are bound only for clicks, so the target has no field for
      // them; every listener calls the same onViewClicked, which tells them apart by id.
      view = finder.findRequiredView(source, R.id.iv_change_anchor, "method 'onViewClicked'");
      view2131296711 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_message, "method 'onViewClicked'");
      view2131296691 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_live_room, "method 'onViewClicked'");
      view2131296690 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_chat_room, "method 'onViewClicked'");
      view2131296686 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_audio, "method 'onViewClicked'");
      view2131296683 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_recommend, "method 'onViewClicked'");
      view2131296695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_shop, "method 'onViewClicked'");
      view2131296696 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_home_page, "method 'onViewClicked'");
      view2131296688 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_found, "method 'onViewClicked'");
      view2131296687 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_center, "method 'onViewClicked'");
      view2131296685 = view;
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
      // The first call nulls target, so a repeated unbind throws instead of touching views that
      // were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's fields lets the fragment drop its references to the old view
      // hierarchy.
      target.mFlashView = null;
      target.llAnchorBg = null;
      target.ivAvatar = null;
      target.tvAnchorName = null;
      target.tvAnchorDescribe = null;
      target.banner = null;
      target.tvMsgCount = null;

      // Removing each listener breaks the path from the view back to the anonymous listener, which
      // captures the target.
      view2131296701.setOnClickListener(null);
      view2131296701 = null;
      view2131296711.setOnClickListener(null);
      view2131296711 = null;
      view2131296691.setOnClickListener(null);
      view2131296691 = null;
      view2131296690.setOnClickListener(null);
      view2131296690 = null;
      view2131296686.setOnClickListener(null);
      view2131296686 = null;
      view2131296683.setOnClickListener(null);
      view2131296683 = null;
      view2131296695.setOnClickListener(null);
      view2131296695 = null;
      view2131296696.setOnClickListener(null);
      view2131296696 = null;
      view2131296688.setOnClickListener(null);
      view2131296688 = null;
      view2131296687.setOnClickListener(null);
      view2131296687 = null;
      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      // Done last, so the guard above only trips after a complete clear.
      this.target = null;
    }
  }
}

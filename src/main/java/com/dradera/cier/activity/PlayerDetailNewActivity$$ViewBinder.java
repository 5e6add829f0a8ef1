/*
 * Wires the player activity's views and click handling at bind time, and undoes it on unbind. bind
 * hands the work to InnerUnbinder, whose constructor looks up each required view from the source
 * and stores it in the activity's fields. For ten views it also attaches a debouncing click
 * listener that forwards to onViewClicked. The same object remembers those ten views so unbind can
 * detach their listeners, null the activity's fields and then clear target. bind must come before
 * unbind, and unbind can run only once.
 */
package com.dradera.cier.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class PlayerDetailNewActivity$$ViewBinder<T extends PlayerDetailNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookup and listener wiring happens in the constructor, so the returned Unbinder is the
    // only handle for undoing it. The source argument is passed unchanged to every Finder call.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus one reference per clicked view; those references exist so that
   * unbind can remove the listeners it attached.
   */
  protected static class InnerUnbinder<T extends PlayerDetailNewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the sign that bindings were
     * already cleared.
     */
    protected T target;

    /**
     * Each of these ten fields keeps a view that received a click listener, whether or not the
     * activity also has a field for that view.
     */
    private View collectViewBinding;

    private View playViewBinding;

    private View subscribeViewBinding;

    private View backViewBinding;

    private View shareViewBinding;

    private View zhangjieViewBinding;

    private View lastViewBinding;

    private View nextViewBinding;

    private View dingshiCloseViewBinding;

    private View sendViewBinding;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for every view that gets a listener; each value is stored in its
      // own ViewBinding field before the variable is reused.
      View view;
      // findRequiredViewAsType throws with the description string in its message when the id is
      // absent or the view is not of the given class, so a layout missing any of these ids cannot
      // bind.
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
      target.tvSectionTitle = finder.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_player_collect, "field 'ivPlayerCollect' and method 'onViewClicked'");
      // Views that are both a field and a click target are looked up once as a plain View and then
      // cast; the field description only appears in the error message when the cast fails.
      target.ivPlayerCollect = (ImageView) finder.castView(view, R.id.iv_player_collect, "field 'ivPlayerCollect'");
      collectViewBinding = view;
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled, then passes the clicked view to onViewClicked, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPlayerCover = finder.findRequiredViewAsType(source, R.id.iv_player_cover, "field 'ivPlayerCover'", ImageView.class);
      target.sbProgress = finder.findRequiredViewAsType(source, R.id.sbProgress, "field 'sbProgress'", SeekBar.class);
      target.tvCurrentTime = finder.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
      target.tvTotalTime = finder.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_player_play, "field 'ivPlayerPlay' and method 'onViewClicked'");
      target.ivPlayerPlay = (ImageView) finder.castView(view, R.id.iv_player_play, "field 'ivPlayerPlay'");
      playViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStopTime = finder.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
      target.ivBookImg = finder.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvArticleCount = finder.findRequiredViewAsType(source, R.id.tv_article_count, "field 'tvArticleCount'", TextView.class);
      target.tvShareNum = finder.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClicked'");
      target.tvSubscribe = (TextView) finder.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'");
      subscribeViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // view_line is declared as a plain View, so it needs no type check or cast.
      target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
      target.ll_comment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // The back, share, chapter, previous, next, timer and send views have no activity field;
      // only the listener and the ViewBinding reference are kept for them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_share, "method 'onViewClicked'");
      shareViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_zhangjie, "method 'onViewClicked'");
      zhangjieViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_last, "method 'onViewClicked'");
      lastViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_next, "method 'onViewClicked'");
      nextViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_dingshi_close, "method 'onViewClicked'");
      dingshiCloseViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
      sendViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so the guard and the field clearing both read the same reference.
      T target = this.target;
      // A second call fails fast here because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field lets the activity drop its view references; any activity code
      // that touches these fields afterwards sees null.
      target.appBarLayout = null;
      target.tvSectionTitle = null;
      target.ivPlayerCollect = null;
      target.ivPlayerCover = null;
      target.sbProgress = null;
      target.tvCurrentTime = null;
      target.tvTotalTime = null;
      target.ivPlayerPlay = null;
      target.tvStopTime = null;
      target.ivBookImg = null;
      target.tvBookName = null;
      target.tvArticleCount = null;
      target.tvShareNum = null;
      target.tvSubscribe = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.view_line = null;
      target.ll_comment = null;
      target.editText = null;

      // Each listener is detached before its view reference is dropped, so later clicks cannot
      // reach onViewClicked on an unbound activity.
      collectViewBinding.setOnClickListener(null);
      collectViewBinding = null;
      playViewBinding.setOnClickListener(null);
      playViewBinding = null;
      subscribeViewBinding.setOnClickListener(null);
      subscribeViewBinding = null;
      backViewBinding.setOnClickListener(null);
      backViewBinding = null;
      shareViewBinding.setOnClickListener(null);
      shareViewBinding = null;
      zhangjieViewBinding.setOnClickListener(null);
      zhangjieViewBinding = null;
      lastViewBinding.setOnClickListener(null);
      lastViewBinding = null;
      nextViewBinding.setOnClickListener(null);
      nextViewBinding = null;
      dingshiCloseViewBinding.setOnClickListener(null);
      dingshiCloseViewBinding = null;
      sendViewBinding.setOnClickListener(null);
      sendViewBinding = null;

      // Cleared last, after all fields and listeners, so the guard above only trips once
      // everything has been released.
      this.target = null;
    }
  }
}

/*
 * Binds PlayerDetailActivity's view fields and click handling to its layout. bind returns an
 * InnerUnbinder whose constructor looks up each required view through the Finder and stores it on
 * the target. For clickable views it also attaches a debouncing listener that forwards to
 * target.onViewClicked. Every view that receives a listener is also kept in one of the unbinder's
 * own fields, so that unbind can detach the listener later. The layout must already exist when
 * binding runs, and unbind may run only once: a second call throws IllegalStateException.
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

/**
 * bind keeps nothing between calls; each call creates a new unbinder, looks the views up again and
 * overwrites the target's view fields.
 */
public class PlayerDetailActivity$$ViewBinder<T extends PlayerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and every view that was given a click listener, so unbind can undo exactly
   * what the constructor set up.
   */
  protected static class InnerUnbinder<T extends PlayerDetailActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each viewNNNN field keeps one view that received a click listener; these fields exist only
     * so unbind can call setOnClickListener(null) on that view.
     */
    private View view2131296881;

    private View view2131296776;

    private View view2131296778;

    private View view2131297524;

    private View view2131296771;

    private View view2131296777;

    private View view2131296704;

    private View view2131296774;

    private View view2131297538;

    private View view2131296896;

    private View view2131296773;

    /**
     * Views are looked up in the order written. The required-view lookups fail when a view is
     * missing, and the description string passed with each lookup names the field or method for
     * that error, so a layout lacking any of these ids stops binding at that lookup.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs a listener, whether or not it is also stored as a field.
      View view;
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
      // The share icon is both a field and a click source, so it is fetched untyped, cast
      // separately, and then remembered in view2131296777 for unbind.
      view = finder.findRequiredView(source, R.id.iv_player_share, "field 'iv_player_share' and method 'onViewClicked'");
      target.iv_player_share = finder.castView(view, R.id.iv_player_share, "field 'iv_player_share'");
      view2131296777 = view;
      // DebouncingOnClickListener ignores further clicks until the first click has been handled,
      // so a rapid double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same onViewClicked, which tells the views apart by their id.
          target.onViewClicked(p0);
        }
      });
      target.tvSectionTitle = finder.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_player_collect, "field 'ivPlayerCollect' and method 'onViewClicked'");
      target.ivPlayerCollect = finder.castView(view, R.id.iv_player_collect, "field 'ivPlayerCollect'");
      view2131296771 = view;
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
      target.ivPlayerPlay = finder.castView(view, R.id.iv_player_play, "field 'ivPlayerPlay'");
      view2131296776 = view;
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
      target.tvSubscribe = finder.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'");
      view2131297538 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // view_line is only used as a plain View, so it is fetched without a cast.
      target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
      target.ll_comment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // From here on, the views only get a click listener and no field on the target; the view
      // fields in this unbinder are their only stored reference.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_zhangjie, "method 'onViewClicked'");
      view2131296778 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_last, "method 'onViewClicked'");
      view2131296773 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_next, "method 'onViewClicked'");
      view2131296774 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_dingshi_close, "method 'onViewClicked'");
      view2131296896 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_book_info, "method 'onViewClicked'");
      view2131296881 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
      view2131297524 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local variable so the null check and the clearing below all work on the same
      // reference.
      T target = this.target;
      // Rejects a second unbind, because the listener fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every view field that the constructor set on the target, so the activity no longer
      // refers to the views after unbinding.
      target.appBarLayout = null;
      target.iv_player_share = null;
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

      // Each listener captures target, so it is detached before the reference is dropped;
      // otherwise a view that outlives the unbind could still reach the activity.
      view2131296777.setOnClickListener(null);
      view2131296777 = null;
      view2131296771.setOnClickListener(null);
      view2131296771 = null;
      view2131296776.setOnClickListener(null);
      view2131296776 = null;
      view2131297538.setOnClickListener(null);
      view2131297538 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296778.setOnClickListener(null);
      view2131296778 = null;
      view2131296773.setOnClickListener(null);
      view2131296773 = null;
      view2131296774.setOnClickListener(null);
      view2131296774 = null;
      view2131296896.setOnClickListener(null);
      view2131296896 = null;
      view2131296881.setOnClickListener(null);
      view2131296881 = null;
      view2131297524.setOnClickListener(null);
      view2131297524 = null;

      // Cleared last so that any later call to unbind fails the guard above.
      this.target = null;
    }
  }
}

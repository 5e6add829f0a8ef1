/*
 * Binds the views of the group chat info screen to the fields of GroupChatInfoActivity and wires
 * their clicks. bind hands all work to an InnerUnbinder, whose constructor looks up each required
 * view in source, stores it in the activity field and adds a debouncing click listener that
 * forwards to target.onViewClicked. The unbinder keeps the clicked views so that unbind can later
 * clear the activity fields, detach every listener and mark itself as cleared. unbind may run only
 * once per bind.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

/**
 * bind is the only entry point: it delegates every lookup to a new InnerUnbinder, which the caller
 * must keep so it can release the views later.
 */
public class GroupChatInfoActivity$$ViewBinder<T extends GroupChatInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and each view that received a click listener; target also serves as
   * the bound/unbound flag, since unbind sets it to null.
   */
  protected static class InnerUnbinder<T extends GroupChatInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these seven fields keeps one view that got a click listener, so unbind can remove
     * that listener.
     */
    private View view2131296903;

    private View view2131296906;

    private View view2131297436;

    private View view2131296723;

    private View view2131296905;

    private View view2131297404;

    private View view2131296704;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails instead of returning null when the id is not found in source
      // or the view has another type, so a layout change shows up here at bind time.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvMemberCount = finder.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.llAnchorMode = finder.findRequiredViewAsType(source, R.id.ll_anchor_mode, "field 'llAnchorMode'", LinearLayout.class);
      // A view that is both a field and a click target is fetched once as a plain View, cast for
      // the field and kept in its view field for unbind; the description string is used only in
      // the error message.
      view = finder.findRequiredView(source, R.id.ll_gift_giving, "field 'llGiftGiving' and method 'onViewClicked'");
      target.llGiftGiving = (LinearLayout) finder.castView(view, R.id.ll_gift_giving, "field 'llGiftGiving'");
      view2131296903 = view;
      // Each listener forwards to the same target.onViewClicked, which tells the sources apart by
      // view id; the debouncing base class ignores repeat clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvGroupTitle = finder.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_group_title, "field 'llGroupTitle' and method 'onViewClicked'");
      target.llGroupTitle = (RelativeLayout) finder.castView(view, R.id.ll_group_title, "field 'llGroupTitle'");
      view2131296906 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_group_notice, "field 'tvGroupNotice' and method 'onViewClicked'");
      target.tvGroupNotice = (TextView) finder.castView(view, R.id.tv_group_notice, "field 'tvGroupNotice'");
      view2131297436 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_disturb, "field 'ivDisturb' and method 'onViewClicked'");
      target.ivDisturb = (ImageView) finder.castView(view, R.id.iv_disturb, "field 'ivDisturb'");
      view2131296723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvGroupNickname = finder.findRequiredViewAsType(source, R.id.tv_group_nickname, "field 'tvGroupNickname'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_group_nickname, "field 'llGroupNickname' and method 'onViewClicked'");
      target.llGroupNickname = (RelativeLayout) finder.castView(view, R.id.ll_group_nickname, "field 'llGroupNickname'");
      view2131296905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_exit_group, "field 'tvExitGroup' and method 'onViewClicked'");
      target.tvExitGroup = (TextView) finder.castView(view, R.id.tv_exit_group, "field 'tvExitGroup'");
      view2131297404 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back icon gets only a listener and no activity field, so it does not appear in the
      // field-clearing part of unbind.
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
      // A second unbind throws instead of passing silently, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Activity fields are cleared first so the activity no longer holds references to these
      // views.
      target.titleBarText = null;
      target.tvMemberCount = null;
      target.recyclerView = null;
      target.llAnchorMode = null;
      target.llGiftGiving = null;
      target.tvGroupTitle = null;
      target.llGroupTitle = null;
      target.tvGroupNotice = null;
      target.ivDisturb = null;
      target.tvGroupNickname = null;
      target.llGroupNickname = null;
      target.tvExitGroup = null;

      // Listeners are removed before each reference is dropped, so later clicks cannot reach the
      // activity through the anonymous listeners, which capture target.
      view2131296903.setOnClickListener(null);
      view2131296903 = null;
      view2131296906.setOnClickListener(null);
      view2131296906 = null;
      view2131297436.setOnClickListener(null);
      view2131297436 = null;
      view2131296723.setOnClickListener(null);
      view2131296723 = null;
      view2131296905.setOnClickListener(null);
      view2131296905 = null;
      view2131297404.setOnClickListener(null);
      view2131297404 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      // Setting target to null last is what the check at the top of unbind relies on.
      this.target = null;
    }
  }
}

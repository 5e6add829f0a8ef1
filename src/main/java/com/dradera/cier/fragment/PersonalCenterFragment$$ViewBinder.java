/*
 * Binds the personal centre fragment's header views, tab strip and pager. It also wires debounced
 * clicks on the avatar and the settings icon to the fragment's onViewClicked. unbind nulls the
 * five fields, detaches both listeners, and throws if it is called a second time.
 */
package com.dradera.cier.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.cier.R;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonalCenterFragment> implements Unbinder {
    protected T target;

    private View viewUserAvatar;

    private View viewUserSetting;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The avatar is both a field and a click target, so one lookup serves both, and a missing id
      // reports both uses.
      view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onViewClicked'");
      // castView checks that the view it found really is an ImageView before it is assigned.
      target.ivUserAvatar = (ImageView) finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
      // Kept separately so unbind can still detach the listener after target.ivUserAvatar has been
      // nulled.
      viewUserAvatar = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.ivUserName = finder.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
      target.tvUserProfile = finder.findRequiredViewAsType(source, R.id.tv_user_profile, "field 'tvUserProfile'", TextView.class);
      target.slidingTab = finder.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // The settings icon has no field in the fragment, so this reference is the only handle
      // unbind has to detach its listener.
      viewUserSetting = finder.findRequiredView(source, R.id.iv_user_setting, "method 'onViewClicked'");
      viewUserSetting.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared binder has a null target, so a repeated unbind throws here rather than failing
      // on the nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivUserAvatar = null;
      target.ivUserName = null;
      target.tvUserProfile = null;
      target.slidingTab = null;
      target.viewPager = null;

      viewUserAvatar.setOnClickListener(null);
      viewUserAvatar = null;
      viewUserSetting.setOnClickListener(null);
      viewUserSetting = null;

      this.target = null;
    }
  }
}

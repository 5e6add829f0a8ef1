/*
 * Connects MyFragment to its inflated layout with Butter Knife. bind returns an InnerUnbinder
 * whose constructor looks up each view by resource id and stores it in the matching
 * package-private field of the fragment. For clickable views it also attaches a debouncing
 * listener that forwards to the single target.onViewClicked dispatcher. The unbinder keeps its own
 * reference to every view that got a listener, so unbind can later null the fragment's fields,
 * detach those listeners and drop the target. The views must already exist in source when bind
 * runs, and unbind works once per bind; a second call throws.
 */
package com.dradera.cier.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

/**
 * Stateless: each bind call creates a fresh InnerUnbinder, so separate binds never share view
 * references.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  /**
   * All lookups are done by the time this returns. The caller must keep the unbinder and call
   * unbind when the views go away, or the fragment's fields keep pointing into the old view tree.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the binding for one target. The constructor fills the fragment's fields and wires the
   * listeners, and unbind reverses both.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; its being null is what marks the binding as already
     * cleared.
     */
    protected T target;
    /**
     * One reference per view that received a click listener. unbind nulls the target's fields
     * before detaching listeners, and ll_reward_count has no target field at all, so these
     * references are the only way back to each listener-carrying view.
     */
    private View tvMessageView;
    private View tvSettingView;
    private View ivAvatarView;
    private View ivRecommendView;
    private View llUserGroupView;
    private View llUserFocusView;
    private View llUserRewardView;
    private View layoutSignInView;
    private View llMyGiftView;
    private View layoutMyWorksView;
    private View layoutMyDynamicView;
    private View layoutMyShopView;
    private View rlRechargeFenbeiView;
    private View rlAnchorCertificateView;
    private View rlAnchorSignInView;
    private View rlAnchorGiftView;
    private View rlExchangeMallView;
    private View rlFeedBackView;
    private View rlUpdateView;
    private View rlAboutUsView;
    private View llLogOutView;
    private View llRewardCountView;

    /**
     * If any required id is missing from source, the finder fails partway through. The target then
     * keeps the fields assigned so far, and no unbinder is returned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused scratch variable: each clickable view is found once, then cast into its field,
      // remembered for unbind and given a listener, all from the same reference.
      View view;
      // The description string goes into the failure message when the id is absent, naming both
      // the field and the click method that depend on this view.
      view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
      // castView converts to the declared type of the fragment field, here TextView, so a layout
      // element of another type fails during binding rather than at first use.
      target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
      tvMessageView = view;
      // The debouncing base class ignores clicks that follow too closely on a previous one, then
      // forwards the clicked view; onViewClicked tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Field-only lookups like this one attach no listener, so the unbinder keeps no separate
      // reference for them.
      target.viewMessage = finder.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
      view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
      target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
      tvSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_avatar, "field 'imgAvatar' and method 'onViewClicked'");
      target.imgAvatar = finder.castView(view, R.id.iv_avatar, "field 'imgAvatar'");
      ivAvatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call for views that only need a
      // field.
      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
      target.tvProfile = finder.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onViewClicked'");
      target.ivRecommend = finder.castView(view, R.id.iv_recommend, "field 'ivRecommend'");
      ivRecommendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Anchor-only statistics row. MyFragment switches its visibility by anchor status, so it
      // must exist in the layout even while hidden.
      target.llAnchorFanszan = finder.findRequiredViewAsType(source, R.id.ll_anchor_fanszan, "field 'llAnchorFanszan'", LinearLayout.class);
      target.tvFansCount = finder.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
      target.tvFans = finder.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
      target.viewFansMessage = finder.findRequiredView(source, R.id.view_fans_message, "field 'viewFansMessage'");
      target.tvZanCount = finder.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
      target.tvRewardCount = finder.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tvRewardCount'", TextView.class);
      target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_user_group, "field 'llUserGroup' and method 'onViewClicked'");
      target.llUserGroup = finder.castView(view, R.id.ll_user_group, "field 'llUserGroup'");
      llUserGroupView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_user_focus, "field 'llUserFocus' and method 'onViewClicked'");
      target.llUserFocus = finder.castView(view, R.id.ll_user_focus, "field 'llUserFocus'");
      llUserFocusView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_user_reward, "field 'llUserReward' and method 'onViewClicked'");
      target.llUserReward = finder.castView(view, R.id.ll_user_reward, "field 'llUserReward'");
      llUserRewardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // layoutUserMode and layoutAnchorMode below are the two opposite sections MyFragment shows
      // or hides depending on whether the user is an anchor.
      target.layoutUserMode = finder.findRequiredViewAsType(source, R.id.layout_user_mode, "field 'layoutUserMode'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.layout_sign_in, "field 'layoutSignIn' and method 'onViewClicked'");
      target.layoutSignIn = finder.castView(view, R.id.layout_sign_in, "field 'layoutSignIn'");
      layoutSignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_my_gift, "field 'llMyGift' and method 'onViewClicked'");
      target.llMyGift = finder.castView(view, R.id.ll_my_gift, "field 'llMyGift'");
      llMyGiftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.layoutAnchorMode = finder.findRequiredViewAsType(source, R.id.layout_anchor_mode, "field 'layoutAnchorMode'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.layout_my_works, "field 'layoutMyWorks' and method 'onViewClicked'");
      target.layoutMyWorks = finder.castView(view, R.id.layout_my_works, "field 'layoutMyWorks'");
      layoutMyWorksView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_my_dynamic, "field 'layoutMyDynamic' and method 'onViewClicked'");
      target.layoutMyDynamic = finder.castView(view, R.id.layout_my_dynamic, "field 'layoutMyDynamic'");
      layoutMyDynamicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_my_shop, "field 'layoutMyShop' and method 'onViewClicked'");
      target.layoutMyShop = finder.castView(view, R.id.layout_my_shop, "field 'layoutMyShop'");
      layoutMyShopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_recharge_fenbei, "field 'rlRechargeFenbei' and method 'onViewClicked'");
      target.rlRechargeFenbei = finder.castView(view, R.id.rl_recharge_fenbei, "field 'rlRechargeFenbei'");
      rlRechargeFenbeiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvFenbei = finder.findRequiredViewAsType(source, R.id.tv_fenbei, "field 'tvFenbei'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_anchorCertificate, "field 'rlAnchorCertificate' and method 'onViewClicked'");
      target.rlAnchorCertificate = finder.castView(view, R.id.rl_anchorCertificate, "field 'rlAnchorCertificate'");
      rlAnchorCertificateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_anchor_sign_in, "field 'rlAnchorSignIn' and method 'onViewClicked'");
      target.rlAnchorSignIn = finder.castView(view, R.id.rl_anchor_sign_in, "field 'rlAnchorSignIn'");
      rlAnchorSignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Divider without a listener; MyFragment hides and shows it together with the row above it.
      target.lineAnchorSignIn = finder.findRequiredView(source, R.id.line_anchor_sign_in, "field 'lineAnchorSignIn'");
      view = finder.findRequiredView(source, R.id.rl_anchor_gift, "field 'rlAnchorGift' and method 'onViewClicked'");
      target.rlAnchorGift = finder.castView(view, R.id.rl_anchor_gift, "field 'rlAnchorGift'");
      rlAnchorGiftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lineAnchorGift = finder.findRequiredView(source, R.id.line_anchor_gift, "field 'lineAnchorGift'");
      view = finder.findRequiredView(source, R.id.rl_exchange_mall, "field 'rlExchangeMall' and method 'onViewClicked'");
      target.rlExchangeMall = finder.castView(view, R.id.rl_exchange_mall, "field 'rlExchangeMall'");
      rlExchangeMallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
      target.rlFeedBack = finder.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'");
      rlFeedBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
      target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
      rlUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
      target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
      rlAboutUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The fragment field keeps the layout's underscore spelling ll_logOut, while the unbinder's
      // own reference is llLogOutView; both hold the same view.
      view = finder.findRequiredView(source, R.id.ll_logOut, "field 'll_logOut' and method 'onViewClicked'");
      target.ll_logOut = finder.castView(view, R.id.ll_logOut, "field 'll_logOut'");
      llLogOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Listener-only binding: the view is looked up so its clicks reach onViewClicked, but the
      // fragment gets no field for it, so the description names only the method.
      view = finder.findRequiredView(source, R.id.ll_reward_count, "method 'onViewClicked'");
      llRewardCountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor in three steps: null the fragment's fields, detach and forget each
     * listener view, then drop the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards a repeated call: because this.target is cleared at the end, calling unbind again on
      // the same instance always throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields lets the old view tree be collected while the fragment lives
      // on; any code that reads these fields after unbind sees null.
      target.tvMessage = null;
      target.viewMessage = null;
      target.tvSetting = null;
      target.imgAvatar = null;
      target.tvNickname = null;
      target.tvProfile = null;
      target.ivRecommend = null;
      target.llAnchorFanszan = null;
      target.tvFansCount = null;
      target.tvFans = null;
      target.viewFansMessage = null;
      target.tvZanCount = null;
      target.tvRewardCount = null;
      target.layoutUserInfo = null;
      target.llUserGroup = null;
      target.llUserFocus = null;
      target.llUserReward = null;
      target.layoutUserMode = null;
      target.layoutSignIn = null;
      target.llMyGift = null;
      target.layoutAnchorMode = null;
      target.layoutMyWorks = null;
      target.layoutMyDynamic = null;
      target.layoutMyShop = null;
      target.rlRechargeFenbei = null;
      target.tvFenbei = null;
      target.rlAnchorCertificate = null;
      target.rlAnchorSignIn = null;
      target.lineAnchorSignIn = null;
      target.rlAnchorGift = null;
      target.lineAnchorGift = null;
      target.rlExchangeMall = null;
      target.rlFeedBack = null;
      target.rlUpdate = null;
      target.rlAboutUs = null;
      target.ll_logOut = null;

      // Detaching breaks the link from each view to its anonymous listener, which captures target,
      // so the views no longer hold the fragment.
      tvMessageView.setOnClickListener(null);
      tvMessageView = null;
      tvSettingView.setOnClickListener(null);
      tvSettingView = null;
      ivAvatarView.setOnClickListener(null);
      ivAvatarView = null;
      ivRecommendView.setOnClickListener(null);
      ivRecommendView = null;
      llUserGroupView.setOnClickListener(null);
      llUserGroupView = null;
      llUserFocusView.setOnClickListener(null);
      llUserFocusView = null;
      llUserRewardView.setOnClickListener(null);
      llUserRewardView = null;
      layoutSignInView.setOnClickListener(null);
      layoutSignInView = null;
      llMyGiftView.setOnClickListener(null);
      llMyGiftView = null;
      layoutMyWorksView.setOnClickListener(null);
      layoutMyWorksView = null;
      layoutMyDynamicView.setOnClickListener(null);
      layoutMyDynamicView = null;
      layoutMyShopView.setOnClickListener(null);
      layoutMyShopView = null;
      rlRechargeFenbeiView.setOnClickListener(null);
      rlRechargeFenbeiView = null;
      rlAnchorCertificateView.setOnClickListener(null);
      rlAnchorCertificateView = null;
      rlAnchorSignInView.setOnClickListener(null);
      rlAnchorSignInView = null;
      rlAnchorGiftView.setOnClickListener(null);
      rlAnchorGiftView = null;
      rlExchangeMallView.setOnClickListener(null);
      rlExchangeMallView = null;
      rlFeedBackView.setOnClickListener(null);
      rlFeedBackView = null;
      rlUpdateView.setOnClickListener(null);
      rlUpdateView = null;
      rlAboutUsView.setOnClickListener(null);
      rlAboutUsView = null;
      llLogOutView.setOnClickListener(null);
      llLogOutView = null;
      llRewardCountView.setOnClickListener(null);
      llRewardCountView = null;

      // Marks the binding as cleared; from here on the guard above rejects further calls.
      this.target = null;
    }
  }
}

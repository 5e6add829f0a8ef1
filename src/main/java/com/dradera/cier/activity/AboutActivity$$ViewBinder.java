/*
 * Connects AboutActivity's layout to its fields and its click handler. bind hands the target, a
 * Finder and the view source to a new InnerUnbinder, whose constructor looks up two text views and
 * stores them in the activity. It then looks up nine clickable views and sends every click to the
 * single onViewClicked method. The unbinder keeps its own reference to each clickable view so that
 * unbind can detach the listeners later. The order is fixed: bind once, then unbind at most once;
 * a second unbind throws because target has already been cleared.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

/**
 * Holds no state of its own: every bind call builds a fresh InnerUnbinder, so each bind needs its
 * own unbind.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and one private reference per clickable view. A non-null target means
   * the bindings are still live.
   */
  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener, since the activity has no field for the back
     * button.
     */
    private View ivBackView;

    private View tvBusinessCooperationView;

    private View tvOfficialSiteView;

    private View tvWechatAccountView;

    private View tvSinaWeiboView;

    private View tvUseProtocolView;

    private View tvPersonalProtocolView;

    private View tvEquipmentSpecificationView;

    private View tvPaymentProtocolView;

    /**
     * Every lookup is required. If an id is missing from source, the Finder call throws,
     * construction stops, and the fields assigned before that point stay set on the activity.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvVersionNumber = finder.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      // The listener adds ButterKnife's debouncing, so a rapid repeat click is dropped. It then
      // forwards the clicked view to onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Every remaining clickable view shares the same handler, and the switch on the view id in
      // onViewClicked chooses the action.
      view = finder.findRequiredView(source, R.id.tv_business_cooperation, "method 'onViewClicked'");
      tvBusinessCooperationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_official_site, "method 'onViewClicked'");
      tvOfficialSiteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wechat_account, "method 'onViewClicked'");
      tvWechatAccountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sina_weibo, "method 'onViewClicked'");
      tvSinaWeiboView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_use_protocol, "method 'onViewClicked'");
      tvUseProtocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_personal_protocol, "method 'onViewClicked'");
      tvPersonalProtocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_equipment_specification, "method 'onViewClicked'");
      tvEquipmentSpecificationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_payment_protocol, "method 'onViewClicked'");
      tvPaymentProtocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy lets the null check below catch an unbind that runs a second time.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, the activity's view fields read null, so any later use of them in the activity
      // sees no view.
      target.titleBarText = null;
      target.tvVersionNumber = null;

      // Each anonymous listener captures target, so removing it cuts the reference from the view
      // back to the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvBusinessCooperationView.setOnClickListener(null);
      tvBusinessCooperationView = null;
      tvOfficialSiteView.setOnClickListener(null);
      tvOfficialSiteView = null;
      tvWechatAccountView.setOnClickListener(null);
      tvWechatAccountView = null;
      tvSinaWeiboView.setOnClickListener(null);
      tvSinaWeiboView = null;
      tvUseProtocolView.setOnClickListener(null);
      tvUseProtocolView = null;
      tvPersonalProtocolView.setOnClickListener(null);
      tvPersonalProtocolView = null;
      tvEquipmentSpecificationView.setOnClickListener(null);
      tvEquipmentSpecificationView = null;
      tvPaymentProtocolView.setOnClickListener(null);
      tvPaymentProtocolView = null;

      // Clearing target marks the bindings as released, and the guard at the top of unbind relies
      // on it.
      this.target = null;
    }
  }
}

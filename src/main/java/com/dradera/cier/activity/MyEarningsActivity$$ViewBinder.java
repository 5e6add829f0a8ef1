/*
 * Binds the views of MyEarningsActivity's earnings screen to its fields and routes clicks on five
 * views to its onViewClicked. Three clickable views (iv_back, tv_check_details and tv_withdrawal)
 * are also stored in fields. rl_cash_account and rl_payment_details only receive listeners.
 * InnerUnbinder's constructor performs every lookup and keeps each clickable view so that unbind
 * can detach its listener. unbind then nulls the nine bound fields and refuses a second call.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class MyEarningsActivity$$ViewBinder<T extends MyEarningsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyEarningsActivity> implements Unbinder {
    protected T target;

    /**
     * This view and the next four are kept only so unbind can remove their listeners.
     */
    private View view2131296704;

    private View view2131297366;

    private View view2131297135;

    private View view2131297564;

    private View view2131297142;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      // A single findRequiredView lookup serves both the field and the click listener. The
      // description names both uses so a failed lookup reports which binding needed the id.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      // castView checks the view's type against the field, so an iv_back that is not an ImageView
      // fails here rather than later.
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvCurrentMonthMoney = finder.findRequiredViewAsType(source, R.id.tv_current_month_money, "field 'tvCurrentMonthMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_check_details, "field 'tvCheckDetails' and method 'onViewClicked'");
      target.tvCheckDetails = (TextView) finder.castView(view, R.id.tv_check_details, "field 'tvCheckDetails'");
      view2131297366 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvCurrentMonthUnsettled = finder.findRequiredViewAsType(source, R.id.tv_current_month_unsettled, "field 'tvCurrentMonthUnsettled'", TextView.class);
      target.tvSettledMoney = finder.findRequiredViewAsType(source, R.id.tv_settled_money, "field 'tvSettledMoney'", TextView.class);
      target.tvUserUnsettled = finder.findRequiredViewAsType(source, R.id.tv_user_unsettled, "field 'tvUserUnsettled'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
      target.tvWithdrawal = (TextView) finder.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'");
      view2131297564 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // No field receives this view, so it is only reachable through the stored reference below.
      view = finder.findRequiredView(source, R.id.rl_cash_account, "method 'onViewClicked'");
      view2131297135 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_payment_details, "method 'onViewClicked'");
      view2131297142 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the nine fields assigned in the constructor are nulled. The views with only listeners
      // are handled next.
      target.topBar = null;
      target.iv_back = null;
      target.titleBarText = null;
      target.tvCurrentMonthMoney = null;
      target.tvCheckDetails = null;
      target.tvCurrentMonthUnsettled = null;
      target.tvSettledMoney = null;
      target.tvUserUnsettled = null;
      target.tvWithdrawal = null;

      // Each of the five listeners captures target, so each is removed before its view reference
      // is dropped.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297366.setOnClickListener(null);
      view2131297366 = null;
      view2131297564.setOnClickListener(null);
      view2131297564 = null;
      view2131297135.setOnClickListener(null);
      view2131297135 = null;
      view2131297142.setOnClickListener(null);
      view2131297142 = null;

      this.target = null;
    }
  }
}

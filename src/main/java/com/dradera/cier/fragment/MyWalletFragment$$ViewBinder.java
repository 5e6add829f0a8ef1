/*
 * Binds the wallet fragment's views: it looks up the bread price text and gives three views
 * debounced click listeners that all forward to the fragment's onViewClicked. unbind reverses this
 * and may run only once per binder.
 */
package com.dradera.cier.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class MyWalletFragment$$ViewBinder<T extends MyWalletFragment> implements ViewBinder<T> {
  /**
   * Each call builds a new InnerUnbinder, so every bind repeats the lookups and the listener
   * wiring.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyWalletFragment> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here because the fragment has no fields for them, and unbind
     * needs them to detach the listeners.
     */
    private View viewRecharge;

    private View viewRewardRecord;

    private View viewExchangeMail;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvPriceBread = finder.findRequiredViewAsType(source, R.id.tv_price_bread, "field 'tvPriceBread'", TextView.class);
      // findRequiredView throws with this description if the id is missing from source, so the
      // layout must contain all three ids.
      viewRecharge = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
      viewRecharge.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      viewRewardRecord = finder.findRequiredView(source, R.id.rl_reward_record, "method 'onViewClicked'");
      viewRewardRecord.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      viewExchangeMail = finder.findRequiredView(source, R.id.ll_exchange_mail, "method 'onViewClicked'");
      viewExchangeMail.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvPriceBread = null;

      // Listeners are removed before the references are dropped because each one captures target
      // and would keep the fragment reachable from its view.
      viewRecharge.setOnClickListener(null);
      viewRecharge = null;
      viewRewardRecord.setOnClickListener(null);
      viewRewardRecord = null;
      viewExchangeMail.setOnClickListener(null);
      viewExchangeMail = null;

      this.target = null;
    }
  }
}

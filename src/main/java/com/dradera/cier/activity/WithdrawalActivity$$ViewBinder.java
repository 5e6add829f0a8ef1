/*
 * Connects WithdrawalActivity to its layout. bind creates an InnerUnbinder, and its constructor
 * looks up six views by id and stores them in the activity's fields. It then attaches debounced
 * click listeners to four more views, and each of those listeners forwards to the activity's
 * onViewClicked. The unbinder keeps the four clicked views so unbind can detach their listeners
 * and clear every field it set; a second unbind call throws.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The views are resolved eagerly in the unbinder's constructor, so a required id that is
    // missing from the layout fails at bind time rather than on the first click.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawalActivity> implements Unbinder {
    /**
     * Cleared by unbind and checked there as the marker that the bindings are already gone.
     */
    protected T target;

    /**
     * Holds the back view so unbind can remove its listener; the three fields below do the same
     * for the month selector, the confirm button and the account guide.
     */
    private View view2131296704;

    private View view2131296941;

    private View view2131297382;

    private View view2131297304;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvTotalDeposit = finder.findRequiredViewAsType(source, R.id.tv_total_deposit, "field 'tvTotalDeposit'", TextView.class);
      target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
      target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // All four click targets share one handler, and onViewClicked tells them apart by view id,
      // so these ids must match its switch cases.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_select_month, "method 'onViewClicked'");
      view2131296941 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm_deposit, "method 'onViewClicked'");
      view2131297382 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_account_guide, "method 'onViewClicked'");
      view2131297304 = view;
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
      // Rejects a second unbind, which would otherwise call setOnClickListener on views that were
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.titleBarText = null;
      target.tvTotalDeposit = null;
      target.tvMonth = null;
      target.tvFlag = null;
      target.recyclerView = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture the target activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296941.setOnClickListener(null);
      view2131296941 = null;
      view2131297382.setOnClickListener(null);
      view2131297382 = null;
      view2131297304.setOnClickListener(null);
      view2131297304 = null;

      this.target = null;
    }
  }
}

/*
 * Looks up the views of BreadRechargeActivity in a given source and wires them to the activity.
 * bind creates an InnerUnbinder whose constructor assigns five view fields on the target and
 * routes clicks from six views to target.onViewClicked through debounced listeners. The unbinder
 * keeps its own references to the clickable views so that unbind can clear their listeners later.
 * It may be called at most once, because a second call finds target already null and throws.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class BreadRechargeActivity$$ViewBinder<T extends BreadRechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call returns a fresh unbinder, so every bind needs its own matching unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BreadRechargeActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; its null state is what marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Kept apart from target.btnPayAlipay so unbind can still remove the click listener after the
     * target's field has been nulled.
     */
    private View btnPayAlipayView;

    private View btnPayWxView;

    private View ivBackView;

    private View llPayAlipayView;

    private View llPayWxView;

    private View tvRechargeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description if the id is missing or the view
      // is not a TextView, so a layout change shows up here rather than as a later null pointer.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.tvPriceBread = finder.findRequiredViewAsType(source, R.id.tv_price_bread, "field 'tvPriceBread'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // This view both fills a field and takes clicks, hence the combined description;
      // findRequiredView does the lookup and castView then casts it to the CheckBox field type.
      view = finder.findRequiredView(source, R.id.btn_pay_alipay, "field 'btnPayAlipay' and method 'onViewClicked'");
      target.btnPayAlipay = finder.castView(view, R.id.btn_pay_alipay, "field 'btnPayAlipay'");
      btnPayAlipayView = view;
      // All six listeners forward to the same onViewClicked, which tells the sources apart by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_pay_wx, "field 'btnPayWx' and method 'onViewClicked'");
      target.btnPayWx = finder.castView(view, R.id.btn_pay_wx, "field 'btnPayWx'");
      btnPayWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back view, the two pay rows and the recharge text are only clickable, so no target
      // field is set for them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_pay_alipay, "method 'onViewClicked'");
      llPayAlipayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_pay_wx, "method 'onViewClicked'");
      llPayWxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
      tvRechargeView = view;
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
      // Throws on a repeated unbind, since the first one nulls target at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.tvPriceBread = null;
      target.recyclerView = null;
      target.btnPayAlipay = null;
      target.btnPayWx = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer hold a path back to the activity.
      btnPayAlipayView.setOnClickListener(null);
      btnPayAlipayView = null;
      btnPayWxView.setOnClickListener(null);
      btnPayWxView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llPayAlipayView.setOnClickListener(null);
      llPayAlipayView = null;
      llPayWxView.setOnClickListener(null);
      llPayWxView = null;
      tvRechargeView.setOnClickListener(null);
      tvRechargeView = null;

      this.target = null;
    }
  }
}

/*
 * Binds RechargeActivity's layout views into its package-visible fields and wires its four
 * clickable views to onViewClicked, in the shape ButterKnife's ViewBinder expects. bind creates an
 * InnerUnbinder, and its constructor does every lookup at once. That object keeps the target and
 * the clickable views so that unbind can later null the fields and detach every listener. Every
 * lookup is a required one, so binding fails through the Finder if an id is absent or its view has
 * another type.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity>
        implements ViewBinder<T>{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding work happens in the constructor, and the returned Unbinder is the only
        // handle for undoing it.
        return new RechargeActivity$$ViewBinder.InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RechargeActivity>
            implements Unbinder {

        protected T target;
        /**
         * These four hold the views that get click listeners so unbind can clear those listeners;
         * iv_back has no field on the target, so this is its only reference.
         */
        private View viewBtnPayAlipay;
        private View viewBtnPayWeixin;
        private View viewTvPay;
        private View viewIvBack;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.titleBarText = finder
                    .findRequiredViewAsType(source, R.id.titleBarText,
                            "field 'titleBarText'", TextView.class);
            target.imageAvatar = finder
                    .findRequiredViewAsType(source, R.id.image_avatar,
                            "field 'imageAvatar'", ImageView.class);
            target.tvAuthorName = finder
                    .findRequiredViewAsType(source, R.id.tv_author_name,
                            "field 'tvAuthorName'", TextView.class);
            target.tvFollowNum = finder
                    .findRequiredViewAsType(source, R.id.tv_follow_num,
                            "field 'tvFollowNum'", TextView.class);
            target.tvBalanceValue = finder
                    .findRequiredViewAsType(source, R.id.tv_balance_value,
                            "field 'tvBalanceValue'", TextView.class);
            target.fenbeiGrid = finder
                    .findRequiredViewAsType(source, R.id.fenbei_grid,
                            "field 'fenbeiGrid'", GridView.class);
            // Views with a click handler take two steps, findRequiredView and then castView to the
            // field type, so the same view object is kept for listener cleanup. The description
            // names both field and method for the failure message.
            view = finder
                    .findRequiredView(source, R.id.btn_pay_alipay,
                            "field 'btnPayAlipay' and method 'onViewClicked'");
            target.btnPayAlipay = (CheckBox)finder
                    .castView(view, R.id.btn_pay_alipay,
                            "field 'btnPayAlipay'");
            viewBtnPayAlipay = view;
            // Each listener forwards to the single onViewClicked, which tells the buttons apart by
            // view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder
                    .findRequiredView(source, R.id.btn_pay_weixin,
                            "field 'btnPayWeixin' and method 'onViewClicked'");
            target.btnPayWeixin = (CheckBox)finder
                    .castView(view, R.id.btn_pay_weixin,
                            "field 'btnPayWeixin'");
            viewBtnPayWeixin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder
                    .findRequiredView(source, R.id.tv_pay,
                            "field 'tvPay' and method 'onViewClicked'");
            target.tvPay = (TextView)finder
                    .castView(view, R.id.tv_pay,
                            "field 'tvPay'");
            viewTvPay = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // iv_back is looked up only for its click; nothing is stored on the target for it.
            view = finder
                    .findRequiredView(source, R.id.iv_back,
                            "method 'onViewClicked'");
            viewIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran, so a second call throws instead of working
            // on cleared fields.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException(
                        "Bindings already cleared.");
            }

            target.titleBarText = null;
            target.imageAvatar = null;
            target.tvAuthorName = null;
            target.tvFollowNum = null;
            target.tvBalanceValue = null;
            target.fenbeiGrid = null;
            target.btnPayAlipay = null;
            target.btnPayWeixin = null;
            target.tvPay = null;

            // Removing the listeners stops the views from holding the anonymous listeners, which
            // reference the target.
            viewBtnPayAlipay.setOnClickListener(null);
            viewBtnPayAlipay = null;
            viewBtnPayWeixin.setOnClickListener(null);
            viewBtnPayWeixin = null;
            viewTvPay.setOnClickListener(null);
            viewTvPay = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            // Clearing the target last marks this unbinder as spent for the check at the top.
            this.target = null;
        }
    }
}

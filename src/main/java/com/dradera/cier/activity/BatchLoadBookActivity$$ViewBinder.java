/*
 * Connects BatchLoadBookActivity to its layout. The InnerUnbinder constructor finds the title, the
 * chapter list and the select-all label by resource id and writes them into the activity's
 * package-visible fields. It then attaches click listeners to the back, select-all and
 * download-book views. All three listeners call the same onViewClicked, which branches on the
 * clicked view's id. unbind clears the fields and listeners, and it can run only once per binding.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class BatchLoadBookActivity$$ViewBinder<T extends BatchLoadBookActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BatchLoadBookActivity> implements Unbinder {
        protected T target;
        /**
         * These fields are held only so that unbind can remove the listeners; the activity does
         * not store these three views itself.
         */
        private View view2;
        private View view3;
        private View view1;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            target.tvAllCheck = finder.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
            // Required lookups fail when an id is missing, so the inflated layout must contain
            // each of these views.
            view2 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // The debouncing listener ignores a click arriving right after another, which keeps a
            // double tap from toggling select-all twice.
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view3 = finder.findRequiredView(source, R.id.ll_all_select, "method 'onViewClicked'");
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view1 = finder.findRequiredView(source, R.id.ll_down_book, "method 'onViewClicked'");
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleBar = null;
            target.recyclerView = null;
            target.tvAllCheck = null;

            // The listeners are removed before the references are dropped, so the views stop
            // holding references back to the activity.
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view1.setOnClickListener(null);
            view1 = null;

            this.target = null;
        }
    }
}

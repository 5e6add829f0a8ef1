/*
 * Binds the views of an AnchorInfoActivity layout into its fields and routes taps on the
 * description icon and the back icon to its onViewClicked. bind creates an InnerUnbinder, and that
 * constructor does every lookup at once through butterknife's required finders, which throw if a
 * view is absent. unbind later nulls those same fields and detaches both click listeners. It may
 * run only once per binder.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class AnchorInfoActivity$$ViewBinder<T extends AnchorInfoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the two clicked views so that unbind can undo exactly what the
     * constructor set up.
     */
    protected static class InnerUnbinder<T extends AnchorInfoActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the description icon so its click listener can be removed in unbind.
         */
        private View view2131296722;

        /**
         * Holds the back icon, which is found only for its click and has no field on the target.
         */
        private View view2131296704;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
            target.ivAnchorImg = finder.findRequiredViewAsType(source, R.id.iv_anchor_img, "field 'ivAnchorImg'", ImageView.class);
            target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
            target.tvAnchorDescription = finder.findRequiredViewAsType(source, R.id.tv_anchor_description, "field 'tvAnchorDescription'", TextView.class);
            // The description icon is fetched as a plain View first because it serves both as a
            // field and as a click source; castView then narrows it to ImageView.
            view = finder.findRequiredView(source, R.id.iv_description, "field 'ivDescription' and method 'onViewClicked'");
            target.ivDescription = (ImageView) finder.castView(view, R.id.iv_description, "field 'ivDescription'");
            view2131296722 = view;
            // The debounced listener collapses rapid repeated taps into a single onViewClicked
            // call.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
            // A second unbind throws, because the first one clears target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleBar = null;
            target.ivAnchorImg = null;
            target.tvAnchorName = null;
            target.tvAnchorDescription = null;
            target.ivDescription = null;
            target.recyclerView = null;

            // Listeners are detached before the references are dropped, so the views stop holding
            // anonymous listeners that capture target.
            view2131296722.setOnClickListener(null);
            view2131296722 = null;
            view2131296704.setOnClickListener(null);
            view2131296704 = null;

            this.target = null;
        }
    }
}

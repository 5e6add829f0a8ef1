/*
 * Connects BatchLoadActivity to its layout. bind creates an InnerUnbinder, and that constructor
 * finds the title text, chapter list, select-all checkbox and selection counter by resource id. It
 * stores them in the activity's package-visible fields and attaches click listeners to the back
 * and download views. Both listeners forward to the one onViewClicked method, which tells the
 * views apart by id. unbind reverses all of this and may run only once per binding.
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

public class BatchLoadActivity$$ViewBinder<T extends BatchLoadActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All the binding work happens in the InnerUnbinder constructor; bind only creates it and
        // returns it as the handle for later release.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BatchLoadActivity> implements Unbinder {
        protected T target;
        /**
         * These fields exist so that unbind can detach the listeners, because the activity has no
         * field for the back and download views.
         */
        private View view9;
        private View view15;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
            target.selected = finder.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
            // findRequiredView fails when the id is absent, rather than returning null, so the
            // inflated layout must contain every view bound here.
            view9 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener ignores a click that arrives right after another one. This
            // sits on top of the activity's own ClickUtil check.
            view9.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view15 = finder.findRequiredView(source, R.id.download, "method 'onViewClicked'");
            view15.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleBarText = null;
            target.recyclerView = null;
            target.checkbox = null;
            target.selected = null;

            // The listeners are removed before the references are dropped, so the views stop
            // holding anonymous classes that point back to the activity.
            view9.setOnClickListener(null);
            view9 = null;
            view15.setOnClickListener(null);
            view15 = null;

            this.target = null;
        }
    }
}

/*
 * Binds the special-topics screen's title text and list view from a Finder source and clears them
 * on unbind. No click handlers are bound, so unbind only nulls the two fields and then its own
 * target reference.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class SpecialBookActivity$$ViewBinder<T extends SpecialBookActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SpecialBookActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleBar = null;
            target.recyclerView = null;

            // Clearing the reference marks this binding as released.
            this.target = null;
        }
    }
}

/*
 * Binds the title text and description text of an AnchorIntroductionActivity and routes back-icon
 * taps to its onViewClicked. The constructor does the required lookups, which throw if a view is
 * missing. unbind clears both fields and the listener, and a second call throws.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class AnchorIntroductionActivity$$ViewBinder<T extends AnchorIntroductionActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AnchorIntroductionActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can detach the back icon's listener.
         */
        private View view2131296704;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
            target.tv_anchor_description = finder.findRequiredViewAsType(source, R.id.tv_anchor_description, "field 'tv_anchor_description'", TextView.class);
            View view;
            // iv_back is bound for its click only; no field on the activity receives it.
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
            // target is null after the first unbind, so calling unbind again fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleBarText = null;
            target.tv_anchor_description = null;

            // The listener is removed before the reference is dropped, so the view stops holding a
            // listener that captures target.
            view2131296704.setOnClickListener(null);
            view2131296704 = null;

            this.target = null;
        }
    }
}

/*
 * Binds the fragment's layout views into its package-visible fields and sends clicks on three of
 * them to onViewClicked, in Butter Knife's binder form. bind only builds an InnerUnbinder, whose
 * constructor does every lookup and listener hookup at once. The unbinder keeps its own references
 * to the three clickable views so that unbind can detach their listeners after the fragment's
 * fields are nulled. Each binding is meant to be undone by exactly one unbind call.
 */
package com.dradera.cier.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class AlbumWorksFragment$$ViewBinder<T extends AlbumWorksFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run in the constructor, so a required id missing from the layout fails at
        // bind time rather than at first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AlbumWorksFragment> implements Unbinder {
        protected T target;
        /**
         * Kept apart from target.llPlayAll so unbind can still remove the listener after the
         * target's fields are cleared.
         */
        private View llPlayAll;

        private View ivDownload;

        private View llPosIndex;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view;
            target.ivPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
            target.tvPlay = finder.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
            // Clickable views are looked up untyped and then cast, so one View reference carries
            // both the field and the listener; the description string is only used in the error
            // raised for a missing id.
            view = finder.findRequiredView(source, R.id.ll_play_all, "field 'llPlayAll' and method 'onViewClicked'");
            target.llPlayAll = (LinearLayout) finder.castView(view, R.id.ll_play_all, "field 'llPlayAll'");
            llPlayAll = view;
            // The debouncing listener suppresses rapid repeated clicks, then forwards to the
            // fragment's single switch-based handler.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
            target.ivDownload = (ImageView) finder.castView(view, R.id.iv_download, "field 'ivDownload'");
            ivDownload = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_pos_index, "field 'llPosIndex' and method 'onViewClicked'");
            target.llPosIndex = (LinearLayout) finder.castView(view, R.id.ll_pos_index, "field 'llPosIndex'");
            llPosIndex = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvArticleCount = finder.findRequiredViewAsType(source, R.id.tv_article_count, "field 'tvArticleCount'", TextView.class);
            target.ivUp = finder.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
            target.selectPoiView = finder.findRequiredViewAsType(source, R.id.selectPoiView, "field 'selectPoiView'", RecyclerView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws, so each unbinder must be released
            // exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivPlay = null;
            target.tvPlay = null;
            target.llPlayAll = null;
            target.ivDownload = null;
            target.llPosIndex = null;
            target.tvArticleCount = null;
            target.ivUp = null;
            target.selectPoiView = null;
            target.recyclerView = null;

            // Listeners are removed through the unbinder's own references, because the target's
            // fields were just set to null.
            llPlayAll.setOnClickListener(null);
            llPlayAll = null;
            ivDownload.setOnClickListener(null);
            ivDownload = null;
            llPosIndex.setOnClickListener(null);
            llPosIndex = null;

            this.target = null;
        }
    }
}

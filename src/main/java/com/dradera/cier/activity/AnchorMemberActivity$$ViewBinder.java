/*
 * Binds the top bar, avatar, name, description, refresh container and list of an
 * AnchorMemberActivity, and routes back-icon taps to its onViewClicked. All lookups happen in the
 * InnerUnbinder constructor and throw if a view is missing or has the wrong type. unbind nulls all
 * seven fields and the back listener, and it cannot run twice.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.cier.R;

public class AnchorMemberActivity$$ViewBinder<T extends AnchorMemberActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AnchorMemberActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the back icon only so its listener can be detached in unbind.
         */
        private View view2131296704;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // rlTopBar is bound so the activity can recolour the top bar in initView.
            target.rlTopBar = finder.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
            target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
            target.ivAnchorAvatar = finder.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivAnchorAvatar'", ImageView.class);
            target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
            target.tvAnchorDescription = finder.findRequiredViewAsType(source, R.id.tv_anchor_description, "field 'tvAnchorDescription'", TextView.class);
            // The refresh container drives paged loading in the activity, so it must be a
            // SmartRefreshLayout.
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            // iv_back is bound for its click only.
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
            // A second unbind throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rlTopBar = null;
            target.titleBar = null;
            target.ivAnchorAvatar = null;
            target.tvAnchorName = null;
            target.tvAnchorDescription = null;
            target.refreshLayout = null;
            target.recyclerView = null;

            // Detaching the listener first stops the view from keeping a listener that captures
            // target.
            view2131296704.setOnClickListener(null);
            view2131296704 = null;

            this.target = null;
        }
    }
}

/*
 * Binds the settings screen's views and click handlers from a Finder source, and releases them
 * again. bind hands all the work to InnerUnbinder, whose constructor finds each required view,
 * casts it and assigns it to the target's field. For the three clickable views it installs a
 * listener that forwards to target.onViewClicked and keeps the view so unbind can detach that
 * listener. unbind may run only once per binding, because it clears target and a second call
 * throws.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Every lookup happens in the InnerUnbinder constructor, so the target's fields are filled
        // by the time bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
        protected T target;

        /**
         * Keeps the view found for R.id.image_avatar so unbind can remove its click listener.
         */
        private View view2131230989;

        /**
         * Keeps the view found for R.id.iv_back; the activity has no field for it, so this is the
         * only reference.
         */
        private View view2131230800;

        /**
         * Keeps the view found for R.id.tv_right so unbind can remove its click listener.
         */
        private View view2131231055;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
            // One lookup serves both the tvRight field and the click binding, so the same view
            // object gets the listener.
            view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
            target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
            view2131231055 = view;
            // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
            // onViewClicked can dispatch on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.image_avatar, "field 'imgAvatar' and method 'onViewClicked'");
            target.imgAvatar = (CircleImageView) finder.castView(view, R.id.image_avatar, "field 'imgAvatar'");
            view2131230989 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ll_user_info = finder.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
            target.editTextNickname = finder.findRequiredViewAsType(source, R.id.editText_nickname, "field 'editTextNickname'", EditText.class);
            target.editTextProfile = finder.findRequiredViewAsType(source, R.id.editText_profile, "field 'editTextProfile'", EditText.class);
            // Only a click handler is bound here, so the view is found but never cast or assigned
            // to the target.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view2131230800 = view;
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
            // A null target means unbind already ran, so calling it twice fails instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleBarText = null;
            target.tvRight = null;
            target.imgAvatar = null;
            target.ll_user_info = null;
            target.editTextNickname = null;
            target.editTextProfile = null;

            // Removing the listeners drops the anonymous classes that capture target, so the views
            // stop holding the activity.
            view2131231055.setOnClickListener(null);
            view2131231055 = null;
            view2131230989.setOnClickListener(null);
            view2131230989 = null;
            view2131230800.setOnClickListener(null);
            view2131230800 = null;

            this.target = null;
        }
    }
}

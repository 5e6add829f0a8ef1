/*
 * Wires LoginActivity's views for the ButterKnife binder. bind() hands the finder, target and
 * source to InnerUnbinder, whose constructor fills four typed view fields on the target and
 * attaches a click listener to seven more views. All seven listeners forward to the target's
 * onViewClicked. The unbinder keeps its own references to those seven views so that unbind() can
 * detach their listeners and clear the target's fields, and it can run only once per bind.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class LoginActivity$$ViewBinder<T extends com.dradera.cier.activity.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a fresh unbinder, so every bind is paired with the unbind of the object it
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Binds the views and click listeners of the target and clears them again on unbind.
   */
  protected static class InnerUnbinder<T extends com.dradera.cier.activity.LoginActivity> implements Unbinder {
    /**
     * Held until unbind(); null afterwards marks the bindings as cleared, which the check at the
     * start of unbind() relies on.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the listener set on this view; the same holds for the six
     * view fields below.
     */
    private View mailRegistView;

    private View forgotPasswordView;

    private View btnLoginView;

    private View weixinView;

    private View qqView;

    private View weiboView;

    private View finishView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: if the id is missing from the layout the finder fails, and the
      // quoted description names the field in its report. The view is cast to the given class.
      target.userNameText = finder.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", EditText.class);
      target.userPasswordText = finder.findRequiredViewAsType(source, R.id.userPasswordText, "field 'userPasswordText'", EditText.class);
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
      target.tv_protocol = finder.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
      // A plain View lookup, since only a listener is attached; the description names the handler
      // method rather than a field.
      view = finder.findRequiredView(source, R.id.tv_mailRegist, "method 'onViewClicked'");
      mailRegistView = view;
      // The debouncing base class filters rapid repeated clicks before calling doClick, so one tap
      // reaches onViewClicked once. The activity tells the seven views apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_forgotPassword, "method 'onViewClicked'");
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
      btnLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login_weixin, "method 'onViewClicked'");
      weixinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login_qq, "method 'onViewClicked'");
      qqView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login_weibo, "method 'onViewClicked'");
      weiboView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
      finishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind without a new bind fails here, because the target was nulled at the end of
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.userNameText = null;
      target.userPasswordText = null;
      target.checkBox = null;
      target.tv_protocol = null;

      // Listeners are removed before the references are dropped, so the views no longer hold a
      // listener that in turn holds the target.
      mailRegistView.setOnClickListener(null);
      mailRegistView = null;
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
      btnLoginView.setOnClickListener(null);
      btnLoginView = null;
      weixinView.setOnClickListener(null);
      weixinView = null;
      qqView.setOnClickListener(null);
      qqView = null;
      weiboView.setOnClickListener(null);
      weiboView = null;
      finishView.setOnClickListener(null);
      finishView = null;

      // Cleared last so that the check above catches a repeated call.
      this.target = null;
    }
  }
}

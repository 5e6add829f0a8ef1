/*
 * Binds MailRegistActivity's views with ButterKnife. bind creates an InnerUnbinder. Its
 * constructor looks up each required view in source, stores the text fields on the target, and
 * routes clicks on the three buttons to target.onViewClicked through debouncing listeners. unbind
 * later reverses this by clearing the target's fields and the button listeners, and it works once
 * per binding.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class MailRegistActivity$$ViewBinder<T extends MailRegistActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MailRegistActivity> implements Unbinder {
    protected T target;

    /**
     * These button views are kept only so unbind can detach their listeners. The target has no
     * field for the register and to-login buttons.
     */
    private View btnVerificateCodeView;

    private View btnRegistView;

    private View btnToLoginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.userNickNameText = finder.findRequiredViewAsType(source, R.id.userNickNameText, "field 'userNickNameText'", EditText.class);
      target.emailAddressText = finder.findRequiredViewAsType(source, R.id.emailAddressText, "field 'emailAddressText'", EditText.class);
      // findRequiredView throws when no view has this id, and the description string is used in
      // that error. The same view is then cast to TextView for registeGetMessage and also given a
      // click listener.
      view = finder.findRequiredView(source, R.id.btnVerificateCode, "field 'registeGetMessage' and method 'onViewClicked'");
      target.registeGetMessage = (TextView) finder.castView(view, R.id.btnVerificateCode, "field 'registeGetMessage'");
      btnVerificateCodeView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.emailCodeText = finder.findRequiredViewAsType(source, R.id.emailCodeText, "field 'emailCodeText'", EditText.class);
      target.passwordText = finder.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", EditText.class);
      target.confirmPasswordText = finder.findRequiredViewAsType(source, R.id.confirmPasswordText, "field 'confirmPasswordText'", EditText.class);
      view = finder.findRequiredView(source, R.id.btnRegist, "method 'onViewClicked'");
      btnRegistView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btnToLogin, "method 'onViewClicked'");
      btnToLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each InnerUnbinder can be unbound
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.userNickNameText = null;
      target.emailAddressText = null;
      target.registeGetMessage = null;
      target.emailCodeText = null;
      target.passwordText = null;
      target.confirmPasswordText = null;

      // Listeners are removed before the view references are dropped, so the buttons no longer
      // hold anonymous listeners that capture the target.
      btnVerificateCodeView.setOnClickListener(null);
      btnVerificateCodeView = null;
      btnRegistView.setOnClickListener(null);
      btnRegistView = null;
      btnToLoginView.setOnClickListener(null);
      btnToLoginView = null;

      this.target = null;
    }
  }
}

/*
 * Connects a ForgotPasswordActivity to its layout: the constructor fills the activity's email,
 * code and two password EditTexts plus the verification-code button, and gives the code,
 * change-password and back-to-login buttons debounced click listeners that forward to
 * onViewClicked. The code button is both stored as registeGetMessage, cast to TextView, and kept
 * as a listener view, so the activity can change its text and clickability while its clicks still
 * reach onViewClicked. unbind nulls all five activity fields, removes the three listeners, and
 * throws if it is called a second time.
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

public class ForgotPasswordActivity$$ViewBinder<T extends com.dradera.cier.activity.ForgotPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // A new InnerUnbinder is made per bind call; the returned Unbinder is what releases these
    // bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.ForgotPasswordActivity> implements Unbinder {
    protected T target;

    private View view2131296352;

    private View view2131296346;

    private View view2131296353;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.emailAddressText = finder.findRequiredViewAsType(source, R.id.emailAddressText, "field 'emailAddressText'", EditText.class);
      // One lookup serves both the field and the click handler, so the description names both for
      // the error raised when the id is missing from the layout.
      view = finder.findRequiredView(source, R.id.btnVerificateCode, "field 'registeGetMessage' and method 'onViewClicked'");
      target.registeGetMessage = (TextView) finder.castView(view, R.id.btnVerificateCode, "field 'registeGetMessage'");
      view2131296353 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.emailCodeText = finder.findRequiredViewAsType(source, R.id.emailCodeText, "field 'emailCodeText'", EditText.class);
      target.passwordText = finder.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", EditText.class);
      target.confirmPasswordText = finder.findRequiredViewAsType(source, R.id.confirmPasswordText, "field 'confirmPasswordText'", EditText.class);
      view = finder.findRequiredView(source, R.id.btnChangePassword, "method 'onViewClicked'");
      view2131296346 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btnToLogin, "method 'onViewClicked'");
      view2131296352 = view;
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
      // target is cleared at the end of unbind, so this check makes a repeated unbind fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emailAddressText = null;
      target.registeGetMessage = null;
      target.emailCodeText = null;
      target.passwordText = null;
      target.confirmPasswordText = null;

      view2131296353.setOnClickListener(null);
      view2131296353 = null;
      view2131296346.setOnClickListener(null);
      view2131296346 = null;
      view2131296352.setOnClickListener(null);
      view2131296352 = null;

      this.target = null;
    }
  }
}

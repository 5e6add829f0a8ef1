/*
 * Wires OrganizateCertificateEditActivity to its layout through ButterKnife. It binds a title
 * TextView, six EditTexts, and three ImageViews that are also tap targets, plus back and commit
 * views that only take taps. All five tap targets forward to the single onViewClicked, which
 * switches on the view id. The constructor looks up each view and throws if one is missing or has
 * the wrong type. unbind undoes every field assignment and listener, and it can run only once.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class OrganizateCertificateEditActivity$$ViewBinder<T extends OrganizateCertificateEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrganizateCertificateEditActivity> implements Unbinder {
    protected T target;

    /**
     * One reference is kept per tap target, held so that unbind can remove its listener. The three
     * image views are also stored on the activity, but back and commit are not.
     */
    private View ivFrontView;

    private View ivReverseView;

    private View ivHandheldView;

    private View ivBackView;

    private View tvCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editTextOrgname = finder.findRequiredViewAsType(source, R.id.editText_orgname, "field 'editTextOrgname'", EditText.class);
      target.editTextOrgaddress = finder.findRequiredViewAsType(source, R.id.editText_orgaddress, "field 'editTextOrgaddress'", EditText.class);
      target.editTextMobile = finder.findRequiredViewAsType(source, R.id.editText_mobile, "field 'editTextMobile'", EditText.class);
      target.editTextRealname = finder.findRequiredViewAsType(source, R.id.editText_realname, "field 'editTextRealname'", EditText.class);
      target.editTextIdnumber = finder.findRequiredViewAsType(source, R.id.editText_idnumber, "field 'editTextIdnumber'", EditText.class);
      target.editTextOrginfo = finder.findRequiredViewAsType(source, R.id.editText_orginfo, "field 'editTextOrginfo'", EditText.class);
      // The view is fetched once and used for both the field and the listener. castView checks it
      // against the field's ImageView type.
      View view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
      target.ivFront = finder.castView(view, R.id.iv_front, "field 'ivFront'");
      ivFrontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // view is reused for each image target, and the matching View field keeps the reference that
      // unbind later needs.
      view = finder.findRequiredView(source, R.id.iv_reverse, "field 'ivReverse' and method 'onViewClicked'");
      target.ivReverse = finder.castView(view, R.id.iv_reverse, "field 'ivReverse'");
      ivReverseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_handheld, "field 'ivHandheld' and method 'onViewClicked'");
      target.ivHandheld = finder.castView(view, R.id.iv_handheld, "field 'ivHandheld'");
      ivHandheldView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Back and commit have no activity field, so they need only the lookup and the listener.
      ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      tvCommitView = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
      tvCommitView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.editTextOrgname = null;
      target.editTextOrgaddress = null;
      target.editTextMobile = null;
      target.editTextRealname = null;
      target.editTextIdnumber = null;
      target.editTextOrginfo = null;
      target.ivFront = null;
      target.ivReverse = null;
      target.ivHandheld = null;

      // Each listener is removed before its reference is dropped, so the views stop holding
      // anonymous listeners that capture target.
      ivFrontView.setOnClickListener(null);
      ivFrontView = null;
      ivReverseView.setOnClickListener(null);
      ivReverseView = null;
      ivHandheldView.setOnClickListener(null);
      ivHandheldView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvCommitView.setOnClickListener(null);
      tvCommitView = null;

      // Nulling target last marks the binder as spent, which is what the guard above checks.
      this.target = null;
    }
  }
}

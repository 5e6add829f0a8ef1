/*
 * Binds the certificate-edit screen's views to the activity's fields and sends clicks on six views
 * to its single onViewClicked handler, then undoes all of it on unbind. bind returns an
 * InnerUnbinder whose constructor does every lookup, and the finder throws when a required id is
 * absent from source, so the layout must contain all of these ids. The unbinder keeps each
 * clickable view so unbind can detach its listener later, and unbind works only once: a second
 * call throws IllegalStateException.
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

/**
 * Each bind call creates a fresh unbinder, and that object is the only handle that can clear these
 * bindings.
 */
public class AnchorCertificateEditActivity$$ViewBinder<T extends AnchorCertificateEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target stays set from construction until unbind, and a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends AnchorCertificateEditActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the iv_front view so unbind can remove its listener; the other view fields do the same
     * for iv_handheld, tv_getcode, iv_back, iv_reverse and tv_commit.
     */
    private View view2131296732;

    private View view2131296740;

    private View view2131297421;

    private View view2131296704;

    private View view2131296784;

    private View view2131297373;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editTextRealname = finder.findRequiredViewAsType(source, R.id.editText_realname, "field 'editTextRealname'", EditText.class);
      target.editTextIdnumber = finder.findRequiredViewAsType(source, R.id.editText_idnumber, "field 'editTextIdnumber'", EditText.class);
      target.editTextMobile = finder.findRequiredViewAsType(source, R.id.editText_mobile, "field 'editTextMobile'", EditText.class);
      // tv_getcode is both a field and a click source, so it is looked up once as a plain View and
      // then cast; the description string goes into the exception message if the id is missing.
      view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
      target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
      view2131297421 = view;
      // DebouncingOnClickListener ignores a second click that arrives before the first has been
      // handled, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editTextCode = finder.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
      target.ivFront = finder.castView(view, R.id.iv_front, "field 'ivFront'");
      view2131296732 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_reverse, "field 'ivReverse' and method 'onViewClicked'");
      target.ivReverse = finder.castView(view, R.id.iv_reverse, "field 'ivReverse'");
      view2131296784 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_handheld, "field 'ivHandheld' and method 'onViewClicked'");
      target.ivHandheld = finder.castView(view, R.id.iv_handheld, "field 'ivHandheld'");
      view2131296740 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_back and tv_commit have no field on the activity; only their listeners are bound, so
      // this unbinder holds their only reference.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
      view2131297373 = view;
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
      // The last step of unbind nulls target, so a repeated call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, activity code that touches these fields gets null.
      target.titleBarText = null;
      target.editTextRealname = null;
      target.editTextIdnumber = null;
      target.editTextMobile = null;
      target.tvGetcode = null;
      target.editTextCode = null;
      target.ivFront = null;
      target.ivReverse = null;
      target.ivHandheld = null;

      // The anonymous listeners capture target, so clearing them removes the link from each view
      // back to the activity.
      view2131297421.setOnClickListener(null);
      view2131297421 = null;
      view2131296732.setOnClickListener(null);
      view2131296732 = null;
      view2131296784.setOnClickListener(null);
      view2131296784 = null;
      view2131296740.setOnClickListener(null);
      view2131296740 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297373.setOnClickListener(null);
      view2131297373 = null;

      this.target = null;
    }
  }
}

/*
 * Binds CreateGroupActivity's views and clicks. bind hands off to InnerUnbinder, whose constructor
 * looks up the title text, name input and cover image in the source and stores them on the
 * activity. It then sends clicks on the cover, back and create views to the activity's one
 * onViewClicked. The unbinder keeps each clicked view so unbind can later detach its listener and
 * drop every reference, and unbind may run only once.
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

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind; a null target marks
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CreateGroupActivity> implements Unbinder {
    protected T target;

    private View view2131296716;

    private View view2131296704;

    private View view2131297387;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // The cover is both a field and a click target, so it is found once as a plain View and then
      // cast. If the view is absent, the finder fails with the quoted description.
      view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
      target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
      view2131296716 = view;
      // Debouncing listeners filter clicks that arrive in quick succession before reaching
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_create_group, "method 'onViewClicked'");
      view2131297387 = view;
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
      // The first unbind clears target at its end, so a second call finds it null and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.titleBarText = null;
      target.editText = null;
      target.ivCover = null;

      // Each listener is removed before its view reference is dropped, so the views no longer hold
      // the anonymous listeners that point back to the activity.
      view2131296716.setOnClickListener(null);
      view2131296716 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297387.setOnClickListener(null);
      view2131297387 = null;

      this.target = null;
    }
  }
}

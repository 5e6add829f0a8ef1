/*
 * Binds FeedBackActivity's title text and feedback input to the target's fields, and sends clicks
 * on the back button and the submit view to target.onViewClicked through debouncing listeners.
 * bind only creates an InnerUnbinder, whose constructor does every lookup and listener setup at
 * once. unbind later clears those fields and listeners in one step.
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

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and both clickable views so that unbind can detach exactly what the
   * constructor attached. target becomes null once unbind has run.
   */
  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View view2131296704;

    private View view2131297408;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.etKey = finder.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", EditText.class);
      // The clickable views are not fields of the activity, so they are only kept here for later
      // listener removal; both share one handler that switches on the view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
      view2131297408 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.etKey = null;

      // Removing the listeners drops the anonymous classes' hold on the target activity.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297408.setOnClickListener(null);
      view2131297408 = null;

      this.target = null;
    }
  }
}

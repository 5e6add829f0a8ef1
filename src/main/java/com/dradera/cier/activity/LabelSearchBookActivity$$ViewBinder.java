/*
 * Attaches the views of LabelSearchBookActivity's layout to its fields and sends clicks on the
 * three sort labels and the back button to its onViewClicked method. bind hands the work to an
 * InnerUnbinder, whose constructor does every lookup. The InnerUnbinder keeps the target and the
 * four clickable views so that unbind can null the fields and remove the listeners. Bindings can
 * be cleared once only.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.cier.R;

public class LabelSearchBookActivity$$ViewBinder<T extends com.dradera.cier.activity.LabelSearchBookActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the click-bearing views from bind until unbind, so unbind can undo the
   * constructor's work.
   */
  protected static class InnerUnbinder<T extends com.dradera.cier.activity.LabelSearchBookActivity> implements Unbinder {
    protected T target;

    /**
     * view2131296704 keeps the back button and the next three keep the three labels, held only so
     * unbind can remove their listeners.
     */
    private View view2131296704;

    private View view2131297446;

    private View view2131297447;

    private View view2131297448;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw if the layout lacks the id or the view has the wrong type, so
      // the layout must contain every view bound here.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_label_1, "field 'tv_label_1' and method 'onViewClicked'");
      target.tv_label_1 = finder.castView(view, R.id.tv_label_1, "field 'tv_label_1'");
      view2131297446 = view;
      // DebouncingOnClickListener ignores a click that arrives right after another handled click,
      // so a fast double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_label_2, "field 'tv_label_2' and method 'onViewClicked'");
      target.tv_label_2 = finder.castView(view, R.id.tv_label_2, "field 'tv_label_2'");
      view2131297447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_label_3, "field 'tv_label_3' and method 'onViewClicked'");
      target.tv_label_3 = finder.castView(view, R.id.tv_label_3, "field 'tv_label_3'");
      view2131297448 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // The back button gets a click listener but no field, because the activity never reads it
      // directly.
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
      // A null target means unbind already ran, so a second call throws instead of touching views
      // that were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.tv_label_1 = null;
      target.tv_label_2 = null;
      target.tv_label_3 = null;
      target.tv_count = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Removing the listeners drops the anonymous listeners' hold on the target, and each stored
      // view is then nulled.
      view2131297446.setOnClickListener(null);
      view2131297446 = null;
      view2131297447.setOnClickListener(null);
      view2131297447 = null;
      view2131297448.setOnClickListener(null);
      view2131297448 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      // Clearing target last is what makes a later unbind call fail the check above.
      this.target = null;
    }
  }
}

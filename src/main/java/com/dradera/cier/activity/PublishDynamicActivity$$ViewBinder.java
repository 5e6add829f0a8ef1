/*
 * Binds PublishDynamicActivity's seven view fields and routes clicks from five views to its single
 * onViewClicked handler, which tells them apart by id. Each clickable view is also kept in its own
 * private View field so that unbind can detach the listener. unbind then nulls every field and the
 * target, so a second call throws. Every lookup is required, so a layout lacking any of these ids
 * fails during binding.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class PublishDynamicActivity$$ViewBinder<T extends com.dradera.cier.activity.PublishDynamicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.cier.activity.PublishDynamicActivity> implements Unbinder {
    protected T target;

    private View view2131297519;

    private View view2131296761;

    private View view2131296762;

    private View view2131296704;

    private View view2131296863;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // tv_right is looked up once as a plain View and then cast for the field, so the same
      // instance serves as both field and click source. The description string names both uses for
      // the error message.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
      target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
      view2131297519 = view;
      // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
      // main-thread post, then forwards the view to onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // ivPermissionOpen and ivPermissionPart follow the same pattern, and castView casts each one
      // to the CheckBox type declared on the activity.
      view = finder.findRequiredView(source, R.id.iv_permission_open, "field 'ivPermissionOpen' and method 'onViewClicked'");
      target.ivPermissionOpen = finder.castView(view, R.id.iv_permission_open, "field 'ivPermissionOpen'");
      view2131296761 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_permission_part, "field 'ivPermissionPart' and method 'onViewClicked'");
      target.ivPermissionPart = finder.castView(view, R.id.iv_permission_part, "field 'ivPermissionPart'");
      view2131296762 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.groupRecyclerView = finder.findRequiredViewAsType(source, R.id.groupRecyclerView, "field 'groupRecyclerView'", RecyclerView.class);
      // iv_back and ll_agreement are click-only: they get no activity field, just the listener and
      // the private reference.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
      view2131296863 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.tv_right = null;
      target.editTitle = null;
      target.recyclerView = null;
      target.ivPermissionOpen = null;
      target.ivPermissionPart = null;
      target.groupRecyclerView = null;

      // Each anonymous listener captures the final target, so detaching the listeners stops these
      // views from referring to the activity after unbind.
      view2131297519.setOnClickListener(null);
      view2131297519 = null;
      view2131296761.setOnClickListener(null);
      view2131296761 = null;
      view2131296762.setOnClickListener(null);
      view2131296762 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296863.setOnClickListener(null);
      view2131296863 = null;

      this.target = null;
    }
  }
}

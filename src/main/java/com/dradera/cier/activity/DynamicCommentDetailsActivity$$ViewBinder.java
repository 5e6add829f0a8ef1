/*
 * Connects DynamicCommentDetailsActivity's view fields and its click handler to the views found in
 * source, and can undo that later. bind builds an InnerUnbinder whose constructor looks up each
 * required view by id, assigns it to the target, then puts click listeners on the back and send
 * views that both call target.onViewClicked. The unbinder holds the target and those two views, so
 * unbind can null the fields, detach the listeners and release the target, and it can run only
 * once.
 */
package com.dradera.cier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class DynamicCommentDetailsActivity$$ViewBinder<T extends DynamicCommentDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen inside the constructor, so the views must already exist in source when
    // bind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DynamicCommentDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the view found by R.id.iv_back only so unbind can remove its listener.
     */
    private View view2131296704;

    /**
     * Holds the view found by R.id.tv_send for the same reason.
     */
    private View view2131297524;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.iv_avatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.picView = finder.findRequiredViewAsType(source, R.id.picView, "field 'picView'", RecyclerView.class);
      target.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      // DebouncingOnClickListener drops a click that comes before the previous click has been
      // re-enabled, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The send view shares the same handler; onViewClicked tells the two views apart by view id.
      view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
      view2131297524 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.iv_avatar = null;
      target.tvName = null;
      target.tvTime = null;
      target.tvComment = null;
      target.picView = null;
      target.tvCommentNum = null;
      target.recyclerView = null;
      target.editText = null;

      // Removing the listener drops the anonymous class that captures target, so the view no
      // longer keeps the activity reachable.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297524.setOnClickListener(null);
      view2131297524 = null;

      this.target = null;
    }
  }
}

/*
 * Binds the certificate screen's views to the activity's fields and routes their clicks, and later
 * removes those bindings. bind creates a new InnerUnbinder for each call. Its constructor looks up
 * six views by id and stores them on the target. It sends clicks on the back arrow and the three
 * edit labels to the target's single onViewClicked, which branches on the view id. The unbinder
 * keeps its own reference to each clickable view so that unbind can still detach the listeners
 * after the target's fields are cleared.
 */
package com.dradera.cier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class AnchorCertificateActivity$$ViewBinder<T extends AnchorCertificateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind returns its own unbinder, so each binding is torn down separately through the
    // object returned here.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnchorCertificateActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the three below keep the clickable views apart from the target's fields, so
     * unbind can still reach each view to remove its listener after the matching target field is
     * set to null.
     */
    private View ivBackView;

    private View tvAnchorEditView;

    private View tvAuthorEditView;

    private View tvOrganizeEditView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      View view;
      // The view is looked up as a plain View first because the same instance serves both the
      // field cast and the click listener. ButterKnife uses the description string in the error it
      // raises when the id is missing from the layout.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackView = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still
      // pending, so a quick double tap starts one action rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_anchor_edit, "field 'tvAnchorEdit' and method 'onViewClicked'");
      target.tvAnchorEdit = (TextView) finder.castView(view, R.id.tv_anchor_edit, "field 'tvAnchorEdit'");
      tvAnchorEditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_author_edit, "field 'tvAuthorEdit' and method 'onViewClicked'");
      target.tvAuthorEdit = (TextView) finder.castView(view, R.id.tv_author_edit, "field 'tvAuthorEdit'");
      tvAuthorEditView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_organize_edit, "field 'tvOrganizeEdit' and method 'onViewClicked'");
      target.tvOrganizeEdit = (TextView) finder.castView(view, R.id.tv_organize_edit, "field 'tvOrganizeEdit'");
      tvOrganizeEditView = view;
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
      // A second unbind on the same instance fails here, because the first call sets target to
      // null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.iv_back = null;
      target.titleBarText = null;
      target.tvAnchorEdit = null;
      target.tvAuthorEdit = null;
      target.tvOrganizeEdit = null;

      // Removing the listeners stops the views from holding references back to the target through
      // the anonymous listener classes.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvAnchorEditView.setOnClickListener(null);
      tvAnchorEditView = null;
      tvAuthorEditView.setOnClickListener(null);
      tvAuthorEditView = null;
      tvOrganizeEditView.setOnClickListener(null);
      tvOrganizeEditView = null;

      this.target = null;
    }
  }
}

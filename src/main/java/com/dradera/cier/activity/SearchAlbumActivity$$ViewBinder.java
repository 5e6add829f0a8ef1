/*
 * Connects a SearchAlbumActivity to the views of its layout. bind returns an InnerUnbinder, and
 * its constructor looks up each view by id, stores it in the activity's fields and sends clicks on
 * the search icon, cancel text and back icon to the activity's onViewClicked. unbind undoes this
 * by nulling those fields and removing the three click listeners, so it can run only once per
 * binding.
 */
package com.dradera.cier.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.cier.R;
import com.dradera.cier.widget.flowlayout.TagFlowLayout;

public class SearchAlbumActivity$$ViewBinder<T extends SearchAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The target goes first here to match the constructor's (target, finder, source) order. The
    // returned unbinder is the only handle for undoing the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchAlbumActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the search icon view apart from the activity field, so unbind can still remove its
     * listener after that field has been nulled. The back icon, held two fields below, has no
     * activity field at all and is reachable only this way.
     */
    private View view2131296786;

    private View view2131297358;

    private View view2131296704;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired call throws an exception naming the quoted field when the id is missing
      // from the layout or the view has another type, so binding stops at the first mismatch.
      target.searchEdit = finder.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
      target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
      view2131296786 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Each of the
      // three listeners calls the same onViewClicked, which branches on the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
      target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
      view2131297358 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
      target.tvOne = finder.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
      target.oneView = finder.findRequiredViewAsType(source, R.id.oneView, "field 'oneView'", TagFlowLayout.class);
      target.tvTwo = finder.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
      target.twoView = finder.findRequiredViewAsType(source, R.id.twoView, "field 'twoView'", TagFlowLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // Only a click handler is bound for the back icon, so the description names a method and no
      // field.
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
      // A second call finds target already null and throws, because the last step below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchEdit = null;
      target.ivSearch = null;
      target.tvCancel = null;
      target.scrollView = null;
      target.tvOne = null;
      target.oneView = null;
      target.tvTwo = null;
      target.twoView = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Listeners are removed through the kept views, because the activity fields were nulled
      // above.
      view2131296786.setOnClickListener(null);
      view2131296786 = null;
      view2131297358.setOnClickListener(null);
      view2131297358 = null;
      view2131296704.setOnClickListener(null);
      view2131296704 = null;

      this.target = null;
    }
  }
}

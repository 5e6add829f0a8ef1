/*
 * Connects the fragment's five view fields to views in its layout and disconnects them again. bind
 * returns an InnerUnbinder whose constructor looks each view up by id and stores it in the
 * matching field. unbind nulls those fields and the stored target.
 */
package com.dradera.cier.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.cier.R;

public class BookDetailNewFragment$$ViewBinder<T extends BookDetailNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BookDetailNewFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails if the id is absent or the view has another type, and the quoted field
      // name goes into that error message.
      target.tvBookOutline = finder.findRequiredViewAsType(source, R.id.tv_book_outline, "field 'tvBookOutline'", TextView.class);
      target.ivAuthorImg = finder.findRequiredViewAsType(source, R.id.iv_author_img, "field 'ivAuthorImg'", ImageView.class);
      target.tvAuthorName = finder.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
      target.tvAuthorDescription = finder.findRequiredViewAsType(source, R.id.tv_author_description, "field 'tvAuthorDescription'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBookOutline = null;
      target.ivAuthorImg = null;
      target.tvAuthorName = null;
      target.tvAuthorDescription = null;
      target.recyclerView = null;

      // Dropping the target keeps the unbinder from holding on to the fragment.
      this.target = null;
    }
  }
}

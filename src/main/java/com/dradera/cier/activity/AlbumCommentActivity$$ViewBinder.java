/*
 * Connects the views of AlbumCommentActivity's layout to its package-private fields and sends
 * clicks on the back icon and the send button to its onViewClicked, using ButterKnife's Finder and
 * Unbinder contracts. bind hands all the work to an InnerUnbinder, whose constructor does every
 * lookup at once, and each lookup is required, so a missing id fails the bind. unbind clears the
 * same fields, removes both click listeners and then drops target, so it works only once.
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

public class AlbumCommentActivity$$ViewBinder<T extends AlbumCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens eagerly in the constructor, and the returned unbinder is the only handle for
    // releasing those views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlbumCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back-icon view so unbind can remove the click listener set on it.
     */
    private View view2131296704;

    /**
     * Keeps the send-button view so unbind can remove its click listener as well.
     */
    private View view2131297524;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.ivAlbumCover = finder.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvBookAuthor = finder.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
      target.tvBookAnchor = finder.findRequiredViewAsType(source, R.id.tv_book_anchor, "field 'tvBookAnchor'", TextView.class);
      target.tvBookStatus = finder.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
      target.tvFirstTagName = finder.findRequiredViewAsType(source, R.id.tv_first_tag_name, "field 'tvFirstTagName'", TextView.class);
      target.tvSecondTagName = finder.findRequiredViewAsType(source, R.id.tv_second_tag_name, "field 'tvSecondTagName'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // The clickable views are looked up without a type because only setOnClickListener is called
      // on them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296704 = view;
      // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
      // previous one has been released, so a fast double tap does not send two requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
      view2131297524 = view;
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
      // target is nulled at the end of the first unbind, so a second call fails here with a clear
      // message instead of reaching the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.ivAlbumCover = null;
      target.tvBookName = null;
      target.tvBookAuthor = null;
      target.tvBookAnchor = null;
      target.tvBookStatus = null;
      target.tvFirstTagName = null;
      target.tvSecondTagName = null;
      target.recyclerView = null;
      target.editText = null;

      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131297524.setOnClickListener(null);
      view2131297524 = null;

      this.target = null;
    }
  }
}

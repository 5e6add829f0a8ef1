/*
 * Wires AccountSettingsActivity to its layout. bind creates an InnerUnbinder, whose constructor
 * finds five text and edit views and stores them in the activity. It then finds six clickable
 * views, each of which sends its clicks to onViewClicked. Two of those, the card front and reverse
 * images, are both stored in activity fields and given listeners from a single lookup. unbind
 * nulls all seven activity fields, removes all six listeners and clears target; a second call
 * throws.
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

public class AccountSettingsActivity$$ViewBinder<T extends AccountSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountSettingsActivity> implements Unbinder {
    protected T target;

    /**
     * The same View as target.ivBankFront. It is kept here because unbind nulls the activity field
     * first and still needs this reference to clear the listener.
     */
    private View ivBankFrontView;

    private View ivBankReverseView;

    private View ivBackView;

    private View llChooseBankView;

    private View tvCommitAccountView;

    private View tvAccountGuideView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.edtAccountName = finder.findRequiredViewAsType(source, R.id.edt_account_name, "field 'edtAccountName'", EditText.class);
      target.edtAccount = finder.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
      target.edtBankAddress = finder.findRequiredViewAsType(source, R.id.edt_bank_address, "field 'edtBankAddress'", EditText.class);
      target.tvBankName = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
      // One lookup serves both the field binding and the click binding. castView converts the view
      // to the field's ImageView type and names the field in its error if the cast fails.
      view = finder.findRequiredView(source, R.id.iv_bank_front, "field 'ivBankFront' and method 'onViewClicked'");
      target.ivBankFront = finder.castView(view, R.id.iv_bank_front, "field 'ivBankFront'");
      ivBankFrontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_bank_reverse, "field 'ivBankReverse' and method 'onViewClicked'");
      target.ivBankReverse = finder.castView(view, R.id.iv_bank_reverse, "field 'ivBankReverse'");
      ivBankReverseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back, choose-bank, commit and guide views have no activity fields, so only the
      // unbinder holds them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_choose_bank, "method 'onViewClicked'");
      llChooseBankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_commit_account, "method 'onViewClicked'");
      tvCommitAccountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_account_guide, "method 'onViewClicked'");
      tvAccountGuideView = view;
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
      // This guard stops a repeated unbind, because target is nulled at the end of this method.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.edtAccountName = null;
      target.edtAccount = null;
      target.edtBankAddress = null;
      target.tvBankName = null;
      target.ivBankFront = null;
      target.ivBankReverse = null;

      // The listeners capture target, so removing them stops the views from holding on to the
      // activity.
      ivBankFrontView.setOnClickListener(null);
      ivBankFrontView = null;
      ivBankReverseView.setOnClickListener(null);
      ivBankReverseView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llChooseBankView.setOnClickListener(null);
      llChooseBankView = null;
      tvCommitAccountView.setOnClickListener(null);
      tvCommitAccountView = null;
      tvAccountGuideView.setOnClickListener(null);
      tvAccountGuideView = null;

      this.target = null;
    }
  }
}

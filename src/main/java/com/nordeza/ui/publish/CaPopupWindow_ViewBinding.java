/*
 * Connects a CaPopupWindow to its inflated layout. The constructor looks up the label and both
 * ListViews by id, stores them in the window's fields, and routes taps on cancel and confirm to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class CaPopupWindow_ViewBinding implements Unbinder {
  private CaPopupWindow target;

  /**
   * Kept only so unbind can remove the listeners set below.
   */
  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public CaPopupWindow_ViewBinding(final CaPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.tvSelcetName = Utils.findRequiredViewAsType(source, R.id.tv_selcet_name, "field 'tvSelcetName'", TextView.class);
    target.lvOneCategory = Utils.findRequiredViewAsType(source, R.id.lv_one_category, "field 'lvOneCategory'", ListView.class);
    target.lvTwoCategory = Utils.findRequiredViewAsType(source, R.id.lv_two_category, "field 'lvTwoCategory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // ButterKnife's debouncing wrapper ignores a further click that arrives before the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaPopupWindow target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelcetName = null;
    target.lvOneCategory = null;
    target.lvTwoCategory = null;

    // Each anonymous listener captures target, so removing the listeners lets go of the window
    // along with the fields cleared above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

/*
 * Connects a CategoryPopupWindow to its layout. The constructor finds the label and both ListViews
 * by id, assigns them to the window's fields, and sends cancel and confirm taps to onViewClicked.
 * unbind clears those fields and listeners and can be called only once.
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

public class CategoryPopupWindow_ViewBinding implements Unbinder {
  private CategoryPopupWindow target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public CategoryPopupWindow_ViewBinding(final CategoryPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is absent or the view is of
    // another type.
    target.tvSelcetName = Utils.findRequiredViewAsType(source, R.id.tv_selcet_name, "field 'tvSelcetName'", TextView.class);
    target.lvOneCategory = Utils.findRequiredViewAsType(source, R.id.lv_one_category, "field 'lvOneCategory'", ListView.class);
    target.lvTwoCategory = Utils.findRequiredViewAsType(source, R.id.lv_two_category, "field 'lvTwoCategory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // The debouncing wrapper drops a click that comes before the previous one has been handled, so
    // a double tap reaches onViewClicked once.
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
    CategoryPopupWindow target = this.target;
    // A repeated call fails here, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelcetName = null;
    target.lvOneCategory = null;
    target.lvTwoCategory = null;

    // The anonymous listeners hold target, so they are detached to release the window as well.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

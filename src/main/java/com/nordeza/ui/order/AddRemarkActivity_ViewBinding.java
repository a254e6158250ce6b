/*
 * Connects AddRemarkActivity's etName and etRemark fields to the views with ids et_name and
 * et_remark, and sends clicks on tv_add to onViewClicked through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the listener. It may run only once, because the
 * first call clears the target reference.
 */
package com.nordeza.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class AddRemarkActivity_ViewBinding implements Unbinder {
  private AddRemarkActivity target;

  private View view2131296811;

  @UiThread
  public AddRemarkActivity_ViewBinding(AddRemarkActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemarkActivity_ViewBinding(final AddRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The tv_add view is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRemarkActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the target was cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etRemark = null;

    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}

/*
 * Binds AddRemarkTemplateActivity's etName and etRemark to the et_name and et_remark views and
 * sends clicks on tv_add to onViewClicked through a debouncing listener. unbind clears both fields
 * and the listener. It throws on a second call, because the first call nulls the stored target.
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

public class AddRemarkTemplateActivity_ViewBinding implements Unbinder {
  private AddRemarkTemplateActivity target;

  private View view2131296811;

  @UiThread
  public AddRemarkTemplateActivity_ViewBinding(AddRemarkTemplateActivity target) {
    // Without an explicit source view, lookups start at the activity window's decor view, which
    // requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemarkTemplateActivity_ViewBinding(final AddRemarkTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The clickable view is stored so its listener can be removed in unbind.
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
    AddRemarkTemplateActivity target = this.target;
    // Once target is null, the bindings are already gone, so calling unbind again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etRemark = null;

    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}

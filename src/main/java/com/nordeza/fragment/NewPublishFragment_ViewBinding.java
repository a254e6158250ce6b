/*
 * Connects NewPublishFragment's recyclerViewOne field to the view with id recyclerView_one, and
 * sets it back to null when the binding is released.
 */
package com.nordeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.R;

public class NewPublishFragment_ViewBinding implements Unbinder {
  private NewPublishFragment target;

  @UiThread
  public NewPublishFragment_ViewBinding(NewPublishFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout has no such view or the view is not a RecyclerView.
    target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.recyclerView_one, "field 'recyclerViewOne'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPublishFragment target = this.target;
    // target is cleared before the field, so a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOne = null;
  }
}

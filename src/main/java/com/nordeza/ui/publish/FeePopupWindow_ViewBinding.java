package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.R;

/**
 * Binds FeePopupWindow's list to the popup's inflated content view (ButterKnife.bind(this, view));
 * unbind releases it.
 */
public class FeePopupWindow_ViewBinding implements Unbinder {
  private FeePopupWindow target;

  @UiThread
  public FeePopupWindow_ViewBinding(FeePopupWindow target, View source) {
    this.target = target;

    // Each id must exist in the layout, or this constructor throws, naming the field or method.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeePopupWindow target = this.target;
    // A second unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}

/*
 * ButterKnife binding for BuzhuAdapter's row holder. The constructor finds the row's
 * networkImageView child and stores it in the holder's ivIcon field, failing if it is absent or of
 * another type. unbind clears that field and drops the target.
 */
package com.nordeza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;

public class BuzhuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BuzhuAdapter.MyViewHolder target;

  @UiThread
  public BuzhuAdapter$MyViewHolder_ViewBinding(BuzhuAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.networkImageView, "field 'ivIcon'", NetworkImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuzhuAdapter.MyViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}

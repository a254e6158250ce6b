/*
 * Wires the photo popup's four text views to its fields and its click handler, and removes that
 * wiring again. The constructor looks up each view by id in the given source view and stores three
 * of them in the target's fields. It keeps its own reference to all four and sends every click
 * through a debouncing listener to the target's single onViewClicked, which tells the views apart
 * by the view it is passed. unbind may run once, after construction; a second call throws.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class PhotoPopupWindow_ViewBinding implements Unbinder {
  private PhotoPopupWindow target;

  private View tvPaizhaoView;
  private View tvXiangceView;
  private View tvTukuView;
  /**
   * This is the only reference held to the cancel view, because the target has no field for it;
   * unbind needs it to detach the listener.
   */
  private View tvCancelView;

  @UiThread
  public PhotoPopupWindow_ViewBinding(final PhotoPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the message names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_paizhao, "field 'tvPaizhao' and method 'onViewClicked'");
    target.tvPaizhao = Utils.castView(view, R.id.tv_paizhao, "field 'tvPaizhao'", TextView.class);
    tvPaizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangce, "field 'tvXiangce' and method 'onViewClicked'");
    target.tvXiangce = Utils.castView(view, R.id.tv_xiangce, "field 'tvXiangce'", TextView.class);
    tvXiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuku, "field 'tvTuku' and method 'onViewClicked'");
    target.tvTuku = Utils.castView(view, R.id.tv_tuku, "field 'tvTuku'", TextView.class);
    tvTukuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view is only looked up and given a click listener; no field on the target
    // receives it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    PhotoPopupWindow target = this.target;
    // Clearing target before anything else makes a repeated unbind stop at this check instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaizhao = null;
    target.tvXiangce = null;
    target.tvTuku = null;
    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the popup.
    tvPaizhaoView.setOnClickListener(null);
    tvPaizhaoView = null;
    tvXiangceView.setOnClickListener(null);
    tvXiangceView = null;
    tvTukuView.setOnClickListener(null);
    tvTukuView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

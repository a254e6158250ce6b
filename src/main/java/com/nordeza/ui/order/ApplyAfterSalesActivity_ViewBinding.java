/*
 * Fills the view fields of ApplyAfterSalesActivity from its layout by id: checkboxes, text and
 * edit fields, layouts and RecyclerViews. It wires three views, et_apply_reason, tv_confirm and
 * tv_cancel, to the activity's single onViewClicked(View) handler. The constructor must run after
 * the layout is in place, since every lookup is required. unbind then nulls each field and
 * detaches the three listeners, and it can be called only once.
 */
package com.nordeza.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class ApplyAfterSalesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. Setting it to null in unbind is what marks the
   * bindings as cleared.
   */
  private ApplyAfterSalesActivity target;

  /**
   * This field and the next two hold the three clickable views so that unbind can remove their
   * listeners after the activity's own fields are nulled.
   */
  private View view2131296367;

  private View view2131296849;

  private View view2131296837;

  @UiThread
  public ApplyAfterSalesActivity_ViewBinding(ApplyAfterSalesActivity target) {
    // Lookups start from the decor view of the activity's window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSalesActivity_ViewBinding(final ApplyAfterSalesActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails during binding if the layout has no view with this id or
    // the view is not of the given class, so layout mismatches surface here.
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cbBalance'", CheckBox.class);
    target.layoutZfbBalance = Utils.findRequiredViewAsType(source, R.id.layout_zfb_balance, "field 'layoutZfbBalance'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once. It is cast for the field
    // and kept uncast for the listener, and the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.et_apply_reason, "field 'etApplyReason' and method 'onViewClicked'");
    target.etApplyReason = Utils.castView(view, R.id.et_apply_reason, "field 'etApplyReason'", TextView.class);
    view2131296367 = view;
    // A debouncing listener guards against rapid repeated taps that would call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onViewClicked(View) serves the reason, confirm and
        // cancel views.
        target.onViewClicked(p0);
      }
    });
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReasonEscription = Utils.findRequiredViewAsType(source, R.id.et_reason_escription, "field 'etReasonEscription'", EditText.class);
    // The three gridview fields are bound as RecyclerView, so the layout must use that class or a
    // subclass for these ids.
    target.gridviewCpxc = Utils.findRequiredViewAsType(source, R.id.gridview_cpxc, "field 'gridviewCpxc'", RecyclerView.class);
    target.gridviewLtjl = Utils.findRequiredViewAsType(source, R.id.gridview_ltjl, "field 'gridviewLtjl'", RecyclerView.class);
    target.gridviewGmjl = Utils.findRequiredViewAsType(source, R.id.gridview_gmjl, "field 'gridviewGmjl'", RecyclerView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'etZfbName'", EditText.class);
    target.etZfbAccount = Utils.findRequiredViewAsType(source, R.id.et_zfb_account, "field 'etZfbAccount'", EditText.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Cancel follows the same pattern as confirm. It is both a field and a click target and is
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These time, attitude and description fields are bound as TextView. Because EditText extends
    // TextView, either widget in the layout satisfies the lookup.
    target.etApplyTime = Utils.findRequiredViewAsType(source, R.id.et_apply_time, "field 'etApplyTime'", TextView.class);
    target.etSfTime = Utils.findRequiredViewAsType(source, R.id.et_sf_time, "field 'etSfTime'", TextView.class);
    target.etSfAttitude = Utils.findRequiredViewAsType(source, R.id.et_sf_attitude, "field 'etSfAttitude'", TextView.class);
    target.etSfAttitudeDescription = Utils.findRequiredViewAsType(source, R.id.et_sf_attitude_description, "field 'etSfAttitudeDescription'", TextView.class);
    target.rvSf = Utils.findRequiredViewAsType(source, R.id.rv_sf, "field 'rvSf'", RecyclerView.class);
    target.etPtTime = Utils.findRequiredViewAsType(source, R.id.et_pt_time, "field 'etPtTime'", TextView.class);
    target.etPtAttitude = Utils.findRequiredViewAsType(source, R.id.et_pt_attitude, "field 'etPtAttitude'", TextView.class);
    target.etPtAttitudeDescription = Utils.findRequiredViewAsType(source, R.id.et_pt_attitude_description, "field 'etPtAttitudeDescription'", TextView.class);
    target.rvPt = Utils.findRequiredViewAsType(source, R.id.rv_pt, "field 'rvPt'", RecyclerView.class);
    target.llSfPt = Utils.findRequiredViewAsType(source, R.id.ll_sf_pt, "field 'llSfPt'", LinearLayout.class);
    target.llSf = Utils.findRequiredViewAsType(source, R.id.ll_sf, "field 'llSf'", LinearLayout.class);
    target.llPt = Utils.findRequiredViewAsType(source, R.id.ll_pt, "field 'llPt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then cleared, so any later unbind call reaches the
    // exception above.
    ApplyAfterSalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so the activity must not touch these
    // views once unbind has run.
    target.cbZfb = null;
    target.cbBalance = null;
    target.layoutZfbBalance = null;
    target.tvTitle = null;
    target.etApplyReason = null;
    target.llBalance = null;
    target.tvConfirm = null;
    target.etReasonEscription = null;
    target.gridviewCpxc = null;
    target.gridviewLtjl = null;
    target.gridviewGmjl = null;
    target.etMoney = null;
    target.etZfbName = null;
    target.etZfbAccount = null;
    target.rlStatus = null;
    target.tvStatus = null;
    target.tvCancel = null;
    target.etApplyTime = null;
    target.etSfTime = null;
    target.etSfAttitude = null;
    target.etSfAttitudeDescription = null;
    target.rvSf = null;
    target.etPtTime = null;
    target.etPtAttitude = null;
    target.etPtAttitudeDescription = null;
    target.rvPt = null;
    target.llSfPt = null;
    target.llSf = null;
    target.llPt = null;

    // Listeners are removed before the view fields are cleared, since the views cannot be reached
    // once the fields are null.
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}

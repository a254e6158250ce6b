/*
 * Connects ModifyOrderDetailAddressActivity's annotated fields to views in its layout and forwards
 * clicks on five views to its onViewClicked. The constructor finds each view by id and casts it to
 * the declared type. A missing view or a view of the wrong type fails with the given field
 * description. Views with a click handler are also kept in private fields so unbind can remove
 * their listeners. unbind then clears every reference and may run only once.
 */
package com.nordeza.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class ModifyOrderDetailAddressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private ModifyOrderDetailAddressActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131296364;

  private View view2131296372;

  private View view2131296825;

  private View view2131296847;

  private View view2131296877;

  @UiThread
  public ModifyOrderDetailAddressActivity_ViewBinding(ModifyOrderDetailAddressActivity target) {
    // Searches the activity's decor view, so any view in the window hierarchy can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyOrderDetailAddressActivity_ViewBinding(final ModifyOrderDetailAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'etAddressInfo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVirtualNum = Utils.findRequiredViewAsType(source, R.id.et_virtual_num, "field 'etVirtualNum'", EditText.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    view2131296364 = view;
    // The debouncing listener collapses taps that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXianxi = Utils.findRequiredViewAsType(source, R.id.tv_xianxi, "field 'tvXianxi'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_expected_time, "field 'etQiwangTime' and method 'onViewClicked'");
    target.etQiwangTime = Utils.castView(view, R.id.et_expected_time, "field 'etQiwangTime'", TextView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // tv_back_step and tv_disting_address get a listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_back_step, "method 'onViewClicked'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disting_address, "method 'onViewClicked'");
    view2131296877 = view;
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
    ModifyOrderDetailAddressActivity target = this.target;
    // Throws on a second call instead of clearing fields on an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etAddressInfo = null;
    target.etName = null;
    target.etPhone = null;
    target.etVirtualNum = null;
    target.etAddress = null;
    target.tvXianxi = null;
    target.etAddressDetail = null;
    target.tvCommit = null;
    target.etQiwangTime = null;
    target.etRemark = null;

    // Removing each listener drops the views' references back to the activity through the
    // anonymous listener.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}

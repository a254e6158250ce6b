/*
 * Wires AccountManageActivity's three menu views to its onViewClicked handler and undoes that
 * wiring on unbind. Each view is kept in a field only so unbind can detach its listener and drop
 * the reference.
 */
package com.nordeza.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  private View tvPersonalInfo;

  private View tvModifyPsw;

  private View tvModifyJyPsw;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the bound method in its message; the
    // debouncing listener drops clicks that arrive before its posted re-enable runs, so a quick
    // double tap starts one activity.
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "method 'onViewClicked'");
    tvPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_psw, "method 'onViewClicked'");
    tvModifyPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_jy_psw, "method 'onViewClicked'");
    tvModifyJyPsw = view;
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
    // A second unbind throws instead of touching cleared fields; nulling target first marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvPersonalInfo.setOnClickListener(null);
    tvPersonalInfo = null;
    tvModifyPsw.setOnClickListener(null);
    tvModifyPsw = null;
    tvModifyJyPsw.setOnClickListener(null);
    tvModifyJyPsw = null;
  }
}

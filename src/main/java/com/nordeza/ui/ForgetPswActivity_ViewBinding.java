/*
 * Binds ForgetPswActivity's fields and clicks. The constructor looks up each required view by id,
 * casts it into the activity's fields, and attaches click listeners that forward to onViewClicked;
 * unbind reverses all of it. The two view fields keep the clickable views so their listeners can
 * be removed later. unbind works once, and a second call throws IllegalStateException.
 */
package com.nordeza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  private View view2131296896;

  private View view2131296847;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // The one-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method that needs the view, for the error raised
    // when the id is not found or has the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etPswRepet = Utils.findRequiredViewAsType(source, R.id.et_psw_repet, "field 'etPswRepet'", EditText.class);
    // The code button is both a field and a click source, so it is found once, cast into the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.tv_get_code, "field 'btnGetYzm'", TextView.class);
    view2131296896 = view;
    // Both listeners route to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131296847 = view;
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
    ForgetPswActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPsw = null;
    target.etPswRepet = null;
    target.btnGetYzm = null;

    // Removing the listeners drops the views' references to the callbacks that point back at the
    // activity.
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}

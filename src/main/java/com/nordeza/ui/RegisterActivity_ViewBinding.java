/*
 * Connects the views of RegisterActivity's layout to its fields and routes clicks on nine views to
 * its onViewClicked method. The constructor looks up every view, casting each one that fills a
 * field. It stores each view that has a click listener so that unbind can later detach the
 * listener and clear the fields. Binding must happen once, after the layout has been set, and
 * unbind can run only once.
 */
package com.nordeza.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value means the bindings have already been cleared.
   */
  private RegisterActivity target;

  /**
   * References to the views that received listeners, kept only so unbind can detach those
   * listeners.
   */
  private View etUserTypeView;
  private View etNickNameView;
  private View btnGetYzmView;
  private View ivZhizhaoView;
  private View tvQingkongView;
  private View tvRegisterView;
  private View ivDelCardZhengView;
  private View tvYinsiView;
  private View tvFuwuView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A view that is required but not found makes ButterKnife throw, and the message names the
    // field. An absent id fails right here rather than later when the field is used.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    // When a view both fills a field and takes a click, it is found once, cast to the field type,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.et_user_type, "field 'etUserType' and method 'onViewClicked'");
    target.etUserType = Utils.castView(view, R.id.et_user_type, "field 'etUserType'", EditText.class);
    etUserTypeView = view;
    // The debouncing listener drops further clicks until the main thread runs its posted reset.
    // Every listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nick_name, "field 'etNickName' and method 'onViewClicked'");
    target.etNickName = Utils.castView(view, R.id.et_nick_name, "field 'etNickName'", TextView.class);
    etNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.tv_get_code, "field 'btnGetYzm'", TextView.class);
    btnGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.etFanchangAddress = Utils.findRequiredViewAsType(source, R.id.et_fanchang_address, "field 'etFanchangAddress'", EditText.class);
    target.etTelJishu = Utils.findRequiredViewAsType(source, R.id.et_tel_jishu, "field 'etTelJishu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zhizhao, "field 'ivZhizhao' and method 'onViewClicked'");
    target.ivZhizhao = Utils.castView(view, R.id.iv_zhizhao, "field 'ivZhizhao'", ImageView.class);
    ivZhizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelCardZheng = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDelCardZheng'", LinearLayout.class);
    target.etFuzeren = Utils.findRequiredViewAsType(source, R.id.et_fuzeren, "field 'etFuzeren'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_qingkong, "field 'tvQingkong' and method 'onViewClicked'");
    target.tvQingkong = Utils.castView(view, R.id.tv_qingkong, "field 'tvQingkong'", TextView.class);
    tvQingkongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views have click handlers but no field, so they are only found and given
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_card_zheng, "method 'onViewClicked'");
    ivDelCardZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuwu, "method 'onViewClicked'");
    tvFuwuView = view;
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
    RegisterActivity target = this.target;
    // A second call fails fast, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views, so the activity no longer refers to them
    // after unbinding.
    target.etPhone = null;
    target.etCode = null;
    target.etPsw = null;
    target.etUserType = null;
    target.etNickName = null;
    target.etCompanyName = null;
    target.btnGetYzm = null;
    target.checkBox1 = null;
    target.etFanchangAddress = null;
    target.etTelJishu = null;
    target.ivZhizhao = null;
    target.llDelCardZheng = null;
    target.etFuzeren = null;
    target.tvQingkong = null;

    // Each listener refers to target, so it is removed before the view reference is dropped.
    etUserTypeView.setOnClickListener(null);
    etUserTypeView = null;
    etNickNameView.setOnClickListener(null);
    etNickNameView = null;
    btnGetYzmView.setOnClickListener(null);
    btnGetYzmView = null;
    ivZhizhaoView.setOnClickListener(null);
    ivZhizhaoView = null;
    tvQingkongView.setOnClickListener(null);
    tvQingkongView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivDelCardZhengView.setOnClickListener(null);
    ivDelCardZhengView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    tvFuwuView.setOnClickListener(null);
    tvFuwuView = null;
  }
}

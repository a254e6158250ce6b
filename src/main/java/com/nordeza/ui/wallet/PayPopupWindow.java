/*
 * Shows a bottom payment popup where the user picks one of three payment methods and then confirms
 * or cancels. The three checkboxes act as one single-choice group: checking one records its
 * payType code and unchecks the other two. The cancel and confirm buttons forward to the listener
 * given at construction, and confirm also passes payType.
 */
package com.nordeza.ui.wallet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.R;

/**
 * 支付方式
 */
public class PayPopupWindow extends PopupWindow {
  @BindView(R.id.zhifubao_pay_rb)
  CheckBox cbZfb;
  @BindView(R.id.weixin_pay_rb)
  CheckBox cbWx;
  @BindView(R.id.balance_pay_rb)
  CheckBox cbBalance;

  @BindView(R.id.tv_price)
  TextView tvPrice;

  private Context context;
  private View conentView;

  /**
   * This stays 0 until a box is checked, so confirming with nothing chosen sends 0.
   */
  private int payType; // 支付方式  1-支付宝，2-微信， 3-余额
  OnPayButtonClickListener listener;

  public PayPopupWindow(Context context, OnPayButtonClickListener listener){
    this.context = context;
    this.listener = listener;

    conentView = LayoutInflater.from(context).inflate(R.layout.pop_bottom_pay_layout, null);
    this.setContentView(conentView);
    ButterKnife.bind(this, conentView);

    this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    // The height follows the content; update applies the new size to the popup.
    this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

    this.update();

    ColorDrawable dw = new ColorDrawable(0);
    this.setBackgroundDrawable(dw);

    initView();
  }

  private void initView() {
    cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checking edge reacts. The unchecks below re-enter the other listeners with
        // false and are ignored, so the calls do not loop.
        if (isChecked){
          payType = 1;

          cbZfb.setChecked(true);
          cbWx.setChecked(false);
          cbBalance.setChecked(false);
        }
      }
    });

    cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
          // This is the same one-of-three rule as the first box, with code 2.
          payType = 2;

          cbZfb.setChecked(false);
          cbWx.setChecked(true);
          cbBalance.setChecked(false);
        }
      }
    });

    cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
          // This is the same one-of-three rule, with code 3.
          payType = 3;

          cbBalance.setChecked(true);
          cbZfb.setChecked(false);
          cbWx.setChecked(false);
        }
      }
    });
  }

  @OnClick({R.id.tv_cancel, R.id.tv_commit})
  public void onViewClicked(View view) {
    // listener is used without a null check, so a listener must be passed to the constructor.
    switch (view.getId()) {
      case R.id.tv_cancel:
        listener.onPayCancel();
        break;
      case R.id.tv_commit:
        listener.onPayButtonPay(payType);
        break;
    }
  }


  public interface OnPayButtonClickListener{
    void onPayButtonPay(int pay_type);
    void onPayCancel();
  }
}

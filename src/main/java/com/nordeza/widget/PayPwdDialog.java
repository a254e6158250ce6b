package com.nordeza.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.R;
import com.nordeza.ui.mine.ModifyPayPwdActivity;

/**
 * 输入交易密码的弹窗: once six digits are typed it closes and hands them to the listener;
 * 忘记支付密码 opens ModifyPayPwdActivity.
 */
public class PayPwdDialog {

    public static PayPwdEditText show(final Context context, final PayPwdEditText.OnTextFinishListener listener) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.input_takecash_pwd)
                .customView(R.layout.input_dialog_layout, true)
                .build();
        PayPwdEditText payPwdEditText = dialog.getCustomView().findViewById(R.id.ppet);
        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                dialog.dismiss();
                listener.onFinish(str);
            }
        });
        dialog.show();
        dialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ModifyPayPwdActivity.class));
            }
        });
        return payPwdEditText;
    }
}

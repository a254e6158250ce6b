/*
 * Loading dialog built entirely in code by the static show factory. It is a vertical panel holding
 * a spinner and an optional message, on a translucent dark rounded background, in a window with no
 * title. The caller decides whether back press cancels it, touching outside never does, and the
 * cancel listener is attached before the dialog is shown.
 */
package com.nordeza.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner and a message on a dark rounded panel.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    /**
     * Builds, shows and returns the dialog. context must be an Activity.
     */
    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, for example 48 px at density 3. The panel uses twice that at the sides
        // and half of it for the corner radius and the gap above the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB value: black at about 80 percent opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextColor(Color.WHITE);
            tvMessage.setPadding(0, padding / 2, 0, 0);
            panel.addView(tvMessage);
        }
        dialog.setContentView(panel);
        // Replaces the default window background so only the rounded panel is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}

/*
 * Wraps the framework date picker so callers work with months 1-12 and may pass a null listener.
 * The month is lowered by one when the dialog is built and raised by one in onDateSet.
 * Cancellation is routed to the listener's onCancel.
 */
package com.nordeza.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

public class BasisTimesUtils {
    public static final int THEME_HOLO_LIGHT = AlertDialog.THEME_HOLO_LIGHT;

    /**
     * Shows a date picker. month is 1-12 here and in onConfirm (the framework's 0-11 is hidden).
     */
    public static void showDatePickerDialog(Context context, int themeId, String title, int year, int month, int day,
                                            final OnDatePickerListener onDateTimePickerListener) {
        DatePickerDialog dialog = new DatePickerDialog(context, themeId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (onDateTimePickerListener != null) {
                    // The framework's month is 0-11, so March arrives as 2 and is reported as 3.
                    onDateTimePickerListener.onConfirm(year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, year, month - 1, day);
        // Runs on back press and on the negative button, since the dialog's own handling of that
        // button cancels it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (onDateTimePickerListener != null) {
                    onDateTimePickerListener.onCancel();
                }
            }
        });
        dialog.setTitle(title);
        // DatePickerDialog handles its own buttons: OK reports the date, cancel cancels.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", dialog);
        // Passing the dialog as its own click listener keeps its built-in button handling and
        // changes only the labels.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", dialog);
        dialog.show();
    }

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int dayOfMonth);

        void onCancel();
    }
}

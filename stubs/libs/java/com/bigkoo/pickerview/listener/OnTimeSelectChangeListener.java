/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectChangeListener),
 * written for this project: told the date each time a wheel of a TimePickerView changes.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

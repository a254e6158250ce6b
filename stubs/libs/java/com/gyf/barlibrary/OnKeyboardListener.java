/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.OnKeyboardListener), written for this
 * project: told when the soft keyboard opens or closes, with its height in pixels (0 when closed).
 */
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}

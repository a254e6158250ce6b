/*
 * Returns the screen width in pixels, delegated to Utils.getScreenWidth.
 */
package com.nordeza.util;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return Utils.getScreenWidth(context);
    }
}

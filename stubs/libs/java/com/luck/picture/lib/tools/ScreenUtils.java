/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.ScreenUtils), written for this
 * project: converts dp to pixels for the screen's density.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}

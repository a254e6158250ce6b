/*
 * Checks network connectivity, delegated to Utils.isNetworkConnected.
 */
package com.nordeza.util;

import android.content.Context;

public class SystemUtils {
    public static boolean isNetConnected(Context context) {
        return Utils.isNetworkConnected(context);
    }
}

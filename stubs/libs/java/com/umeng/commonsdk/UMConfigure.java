/*
 * Stand-in for the UMeng common SDK (com.umeng.commonsdk.UMConfigure), written for this project:
 * the served SDK's classes fail bytecode verification on this host (VerifyError). Analytics is a
 * service with no local effect, so init only records that the app started it (after the user
 * accepted the privacy agreement); getInitStatus() reads that back.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean sInitialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        if (context == null) {
            return;
        }
        sInitialized = true;
    }

    public static boolean getInitStatus() {
        return sInitialized;
    }
}

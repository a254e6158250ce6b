/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig), written for this
 * project: the selection modes the app passes to selectionMode(), and the result extra under which
 * a ready list of LocalMedia may come back (obtainMultipleResult reads it first).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Intent extra holding an ArrayList of LocalMedia as the picker's result. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}

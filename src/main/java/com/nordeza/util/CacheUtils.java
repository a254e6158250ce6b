/*
 * Resolves a fixed folder on external storage, creating it when missing, and empties it through
 * CropUtils.
 */
package com.nordeza.util;

import android.os.Environment;

import java.io.File;

/**
 *
 * 描述： Cache 工具
 */

public class CacheUtils {
    /**
     * Computed once, when the class is first loaded.
     */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "shop.example";

    public static File getOrCreateFileInExternalStorage() {
        File file = new File(CACHE_PATH);

        if (!file.exists()) {
            // mkdir creates only the last folder and its result is not checked, so the returned
            // File may not exist.
            file.mkdir();
        }

        return file;
    }

    /**
     *  clear SD card data
     */
    public static void clearCache() {
        CropUtils.clear(getOrCreateFileInExternalStorage());
    }
}

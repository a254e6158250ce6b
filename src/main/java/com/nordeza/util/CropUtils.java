/*
 * Recursively empties a directory, clearing each subfolder before deleting it, since File.delete
 * fails on a non-empty folder.
 */
package com.nordeza.util;

import java.io.File;

public class CropUtils {
    /**
     * Deletes everything under dir (the dir itself stays).
     */
    public static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clear(file);
            }
            file.delete();
        }
    }
}

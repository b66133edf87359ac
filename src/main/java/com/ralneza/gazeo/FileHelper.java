package com.ralneza.gazeo;

import java.io.File;

/**
 * Path helper: whether the file {@code name} exists in {@code dir}.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static boolean exists(File dir, String name) {
        return new File(dir, name).exists();
    }
}

package app.writer;

import android.os.Environment;

/**
 * Path outline shared by the detail screens: the public directory of the given type followed by a
 * suffix, e.g. withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo") gives
 * ".../Pictures/Gazeo". The builder is appended to and returned as a string.
 */
public final class PublicDirectoryPath {
    private PublicDirectoryPath() {
    }

    public static String withSuffix(String dirType, StringBuilder sb, String suffix) {
        return sb.append(Environment.getExternalStoragePublicDirectory(dirType)).append(suffix).toString();
    }
}

package app.writer;

import android.os.Environment;

/**
 * Path outline shared by FavVideoDetailActivity: the public directory of the given type followed
 * by a suffix, e.g. b(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo") gives
 * ".../Pictures/Gazeo". The builder is appended to and returned as a string.
 */
public final class lx {
    private lx() {
    }

    public static String b(String dirType, StringBuilder sb, String suffix) {
        return sb.append(Environment.getExternalStoragePublicDirectory(dirType)).append(suffix).toString();
    }
}

package f7;

import java.io.File;

/**
 * Path helper (the name R8 gave an outlined expression): whether the file {@code name} exists in
 * {@code dir}.
 */
public final class f0_2 {
    private f0_2() {
    }

    public static boolean c(File dir, String name) {
        return new File(dir, name).exists();
    }
}

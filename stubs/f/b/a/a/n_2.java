// Replacement for the shrunk utility class f.b.a.a.n_2: tells whether the device is a Meizu.
package f.b.a.a;

import android.os.Build;

import java.util.Locale;

public final class n_2 {

    public static boolean i() {
        return isMeizu(Build.MANUFACTURER) || isMeizu(Build.BRAND);
    }

    private static boolean isMeizu(String name) {
        return name != null && name.toLowerCase(Locale.ROOT).contains("meizu");
    }
}

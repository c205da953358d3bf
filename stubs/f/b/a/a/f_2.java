// Replacement for the shrunk utility class f.b.a.a.f_2: the current system screen brightness.
package f.b.a.a;

import android.provider.Settings;

public final class f_2 {
    /** The platform's default brightness, used while the setting has never been written. */
    private static final int DEFAULT_BRIGHTNESS = 102;

    /** Settings.System.SCREEN_BRIGHTNESS, 0..255. */
    public static int a() {
        return Settings.System.getInt(u.app.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }
}

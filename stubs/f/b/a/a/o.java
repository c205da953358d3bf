// Replacement for the shrunk utility class f.b.a.a.o: string, boolean and long preferences
// kept in one SharedPreferences file of the application.
package f.b.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class o {
    private static final String FILE = "app_preferences";
    private static final o INSTANCE = new o();

    public static o b() {
        return INSTANCE;
    }

    /** The file is looked up on each call, so it always belongs to the current application. */
    private SharedPreferences prefs() {
        return u.app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void n(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String h(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public String g(String key) {
        return h(key, "");
    }

    public boolean a(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void p(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void l(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long f(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void r(String key) {
        prefs().edit().remove(key).apply();
    }
}

// Replacement for the shrunk utility class f.b.a.a.d_2: the app's label, package name,
// version name and version code.
package f.b.a.a;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class d_2 {

    /** App label. */
    public static String a() {
        return u.app.getApplicationInfo().loadLabel(u.app.getPackageManager()).toString();
    }

    /** Package name. */
    public static String c() {
        return u.app.getPackageName();
    }

    /** Version name, "" when unknown. */
    public static String f() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Version code, -1 when unknown. */
    public static int d() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    private static PackageInfo packageInfo() {
        try {
            return u.app.getPackageManager().getPackageInfo(u.app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

// Replacement for the shrunk utility class f.b.a.a.p: the screen's full size in pixels.
package f.b.a.a;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class p {

    public static int b() {
        return size().x;
    }

    public static int c() {
        return size().y;
    }

    @SuppressWarnings("deprecation")
    private static Point size() {
        WindowManager wm = (WindowManager) u.app.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}

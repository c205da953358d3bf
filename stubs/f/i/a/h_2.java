// A replacement for the status bar library's helper (ImmersionBar; only what this app calls): lays
// the activity out under a transparent status bar and sets the bar font and navigation bar colour.
package f.i.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class h_2 {

    private final Activity activity;
    private boolean fitsSystemWindows;
    private boolean darkFont;
    private int navigationBarColorRes;

    private h_2(Activity activity) {
        this.activity = activity;
    }

    public static h_2 i0(Activity activity) {
        return new h_2(activity);
    }

    /** Whether the content keeps clear of the status bar. */
    public void i(boolean fits) {
        fitsSystemWindows = fits;
    }

    /** Whether the status bar text and icons are dark. */
    public void d0(boolean dark) {
        darkFont = dark;
    }

    /** The navigation bar colour, a colour resource. */
    public void M(int colorRes) {
        navigationBarColorRes = colorRes;
    }

    /** Applies the settings to the activity's window. */
    public void C() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(activity.getColor(navigationBarColorRes));
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}

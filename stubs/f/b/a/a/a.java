// Replacement for the shrunk utility class f.b.a.a.a: the top activity and whether an activity
// is alive, from the activities tracked by f.b.a.a.u.
package f.b.a.a;

import android.app.Activity;

import java.util.Iterator;

public final class a {

    /** The most recently resumed activity that is not finishing, or null. */
    public static Activity a() {
        Iterator<Activity> it = u.activities.descendingIterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (b(activity)) {
                return activity;
            }
        }
        return null;
    }

    /** True when the activity is neither finishing nor destroyed. */
    public static boolean b(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

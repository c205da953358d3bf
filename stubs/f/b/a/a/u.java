// Replacement for the shrunk utility class f.b.a.a.u: keeps the Application and tracks its
// activities through lifecycle callbacks, for the other utility replacements.
package f.b.a.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class u {
    static Application app;
    /** Live activities, the most recently created or resumed last. */
    static final LinkedList<Activity> activities = new LinkedList<>();

    /** Keeps the application and starts tracking its activities. */
    public static void b(Application application) {
        app = application;
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** The kept application, for the replacements outside this package. */
    public static Application a() {
        return app;
    }

    private static void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }
}

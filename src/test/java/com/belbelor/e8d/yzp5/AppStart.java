/*
 * Runs the Run test through JUnitCore from a plain main and passes the launch choice as a system
 * property, since the test takes no arguments. Run builds SplashActivity, advances the main
 * looper's clock and optionally clicks through the notice. It then keeps building the activity
 * started last until MainActivity appears or ten rounds pass, and prints the visible texts of the
 * screen it ends on.
 */
package com.belbelor.e8d.yzp5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, in Robolectric: MyApplication, the launcher SplashActivity, then
 * each screen it starts, with the main looper run, until MainActivity is on screen; then prints the
 * texts that screen shows. With the argument "agree" it taps the first-launch notice's agree
 * button and denies the permission prompt, as a user would; without it the first launch stops at
 * the notice and prints that.
 */
public class AppStart {

    public static void main(String[] args) {
        // Any first argument other than "agree", or none, lets the run stop at the notice.
        System.setProperty("app.start.notice", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed, so a script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle(1100);
            View agree = screen.findViewById(R.id.tvKnow);
            // With no tvKnow the notice was not shown, and the run goes straight to following the
            // started screens.
            if (agree != null) {
                if (!"agree".equals(System.getProperty("app.start.notice"))) {
                    print(screen);
                    return;
                }
                agree.performClick();
                idle(100);
                screen.findViewById(R.id.tvDeny).performClick();
            }
            // At most ten rounds of 2 s of looper time each. A round with no newly started
            // activity keeps the current screen, and if MainActivity never appears, the last
            // screen reached is printed.
            for (int i = 0; i < 10 && !(screen instanceof MainActivity); i++) {
                idle(2000);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
                }
            }
            idle(1000);
            print(screen);
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                // The intent's component names the activity class; an unknown name ends the run
                // with IllegalStateException.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void idle(long millis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }

        private static void print(Activity screen) {
            System.out.println("== " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
        }

        private static void printTexts(View view) {
            // A hidden or fully transparent view is skipped together with all its children, so
            // only text a user could see is printed, depth first in child order.
            if (!view.isShown() || view.getAlpha() == 0) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}

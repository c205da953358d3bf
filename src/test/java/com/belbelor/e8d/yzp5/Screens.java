package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests do as Android or a user would: run the looper, broadcast, start, tap, read. */
final class Screens {

    private Screens() {
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, up to 30 s of real time, for the screens
     * whose background threads sleep between steps. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The 30 s limit is measured on the real clock, not Robolectric's.
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            idle(50);
            // Real sleep gives background threads time to reach their next post.
            Thread.sleep(20);
        }
        // Fails the test if the 30 s ran out first.
        assertTrue(condition.getAsBoolean());
    }

    /** ButterKnife's click debounce is a static flag that a test ending right after a click
     * leaves off (its re-enabling post dies with that test's looper): turn it on again. */
    static void clicksOn() {
        try {
            // "enabled" is a private static field, so it is set by reflection.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test outright and does not pass silently.
            throw new AssertionError(e);
        }
    }

    /** The write-settings grant as Settings.System.canWrite reads it (Robolectric allows it until
     * told otherwise). */
    static void writeSettings(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** A battery-changed broadcast as the system sends it, on a scale of 100. */
    static Intent battery(int level, int status, int plugged) {
        // With a scale of 100, level is a percentage. Voltage is in millivolts and temperature in
        // tenths of a degree, so 315 is 31.5 °C.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The short idle lets registered receivers run before the caller checks.
        idle(10);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup drives the screen through create, start, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass makes the intent name this screen, whatever component it held.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next activity the app started, which must be of the given class. */
    static Intent nextStarted(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity the app asked for, as Android would. */
    static <T extends Activity> T follow(Class<T> screen) {
        return start(screen, nextStarted(screen));
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets work posted by the click run.
        idle(10);
    }

    /** The text of the latest toast; ToastUtils shows it in a view of its own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Falls back to the plain text when the toast has no view of its own.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The latest text of a TextSwitcher: Robolectric's ViewAnimator shadow keeps its own index,
     * so TextSwitcher.setText always writes into the second child. */
    static String switched(TextSwitcher switcher) {
        return ((TextView) switcher.getChildAt(1)).getText().toString();
    }
}

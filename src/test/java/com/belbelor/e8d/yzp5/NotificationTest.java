/*
 * Robolectric tests for notification 1, which NotifyService posts, and for the
 * NotificationBroadcast relay that its buttons reach. The helpers res, shown and icon read the
 * posted notification: they inflate its bigContentView into a fresh FrameLayout and return the
 * mipmap id a button's drawable was built from. The first test posts notification 1 with and
 * without the write-settings grant. It then clicks every button and checks the pair of broadcasts
 * each click sends. The second test sends each action straight to the relay and checks the stored
 * mode, the system settings, the open screens and the refreshed icons.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.PowerModeRulesTest.sys;
import static com.belbelor.e8d.yzp5.Screens.broadcast;
import static com.belbelor.e8d.yzp5.Screens.nextStarted;
import static com.belbelor.e8d.yzp5.Screens.start;
import static com.belbelor.e8d.yzp5.Screens.switched;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;
import com.belbelor.e8d.yzp5.service.NotifyService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;

/** The notification's buttons, NotificationBroadcast's relay and NotifyService. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        // Granted before every test, as in PowerModeRulesTest, so the modes that the relayed
        // actions apply run with notification policy access present.
        shadowOf(manager).setNotificationPolicyAccessGranted(true);
        // Both tests click views by performClick, so the static debounce flag must start enabled.
        Screens.clicksOn();
    }

    /** The drawable resource an image view shows. */
    static int res(ImageView view) {
        // Tests compare this id with R.mipmap constants such as ic_selected and ic_not_select, not
        // with bitmaps.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Notification 1 as the status bar would draw it. */
    static View shown() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Every call inflates the notification posted at that moment, so a later call sees
        // refreshed icons. If notification 1 is not posted, getNotification returns null and the
        // field access throws.
        return shadowOf(manager).getNotification(1).bigContentView.apply(app, new FrameLayout(app));
    }

    /** The icon a button of notification 1 shows. */
    static int icon(int id) {
        return res(shown().findViewById(id));
    }

    @Test
    public void serviceNotificationButtonsBroadcastToTheRelay() {
        Screens.writeSettings(false);
        // Flags 0 and start id 1. A new service instance is built for each call, so the two runs
        // share nothing but settings and preferences.
        Robolectric.buildService(NotifyService.class).create().startCommand(0, 1);
        // With the grant refused, the service posts no notification 1.
        assertNull(shadowOf(manager).getNotification(1));

        Screens.writeSettings(true);
        // Stored mode "2" is the smart mode, so the next two checks expect smart selected ("_s")
        // and long unselected ("_n").
        SPUtils.getInstance().put("powerMode", "2");
        Robolectric.buildService(NotifyService.class).create().startCommand(0, 1);
        assertEquals(R.mipmap.ic_notify_smart_mode_s, icon(R.id.ivSmartMode));
        assertEquals(R.mipmap.ic_notify_long_mode_n, icon(R.id.ivLongMode));
        // The main screen is open so that the relayed actions have a screen to apply them in,
        // which the last checks read.
        MainActivity main = start(MainActivity.class);
        // Inflated once. Each click fires that button's broadcast intent, whatever later refreshes
        // post.
        View shown = shown();
        // ids and actions are paired by index, and smart comes last so the final state can be
        // checked after the loop.
        int[] ids = {R.id.ivLongMode, R.id.ivSleepMode, R.id.ivResetMode, R.id.ivCreateMode, R.id.tvPowSave, R.id.ivSmartMode};
        String[] actions = {"notify_long", "notify_sleep", "notify_reset", "notify_create", "notify_power_save", "notify_smart"};
        for (int i = 0; i < ids.length; i++) {
            shown.findViewById(ids[i]).performClick();
            Screens.idle(10);
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            // Each click must leave exactly this order at the end of the list: the button's
            // explicit broadcast to NotificationBroadcast, then the relay's "com.notify.broad"
            // broadcast carrying the same action as "skip_action".
            Intent button = sent.get(sent.size() - 2);
            assertEquals(actions[i], button.getAction());
            assertEquals(NotificationBroadcast.class.getName(), button.getComponent().getClassName());
            assertEquals("com.notify.broad", sent.get(sent.size() - 1).getAction());
            assertEquals(actions[i], sent.get(sent.size() - 1).getStringExtra("skip_action"));
        }
        // The open main screen applied the last one, smart.
        assertEquals("2", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(127, sys(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(main.getString(R.string.smart_mode), main.tvPowerMode.getText().toString());
    }

    @Test
    public void relayedActionsApplyInTheOpenScreens() {
        // With openBar on, the screens keep notification 1 posted, and icon() below reads it.
        SPUtils.getInstance().put("openBar", true);
        // This 60000 ms timeout is what notify_reset brings back after sleep has written 30000.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        MainActivity main = start(MainActivity.class);
        PowerModeActivity modes = start(PowerModeActivity.class);

        // Sleep stores mode "4" and writes brightness 12 and timeout 30000. Main shows 5 % and the
        // sleep row is ticked.
        relay("notify_sleep");
        assertEquals("4", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(12, sys(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(main.getString(R.string.sleep_mode), main.tvPowerMode.getText().toString());
        // Read through switched because TextSwitcher text lands in its second child under
        // Robolectric.
        assertEquals("5", switched(main.tvBrightnessPercent));
        assertEquals(R.mipmap.ic_selected, res(modes.ivSleepMode));
        assertEquals(R.mipmap.ic_notify_sleep_mode_s, icon(R.id.ivSleepMode));

        // Reset stores "1" and moves the tick and the notification's selected icon from sleep to
        // reset.
        relay("notify_reset");
        assertEquals("1", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(60000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(main.getString(R.string.reset_mode), main.tvPowerMode.getText().toString());
        assertEquals(R.mipmap.ic_selected, res(modes.ivResetMode));
        assertEquals(R.mipmap.ic_not_select, res(modes.ivSleepMode));
        assertEquals(R.mipmap.ic_notify_reset_mode_s, icon(R.id.ivResetMode));
        assertEquals(R.mipmap.ic_notify_sleep_mode_n, icon(R.id.ivSleepMode));

        // notify_create and notify_power_save only open screens. The queue is cleared between them
        // so the second nextStarted cannot read a leftover start.
        relay("notify_create");
        nextStarted(CreateModeActivity.class);
        shadowOf(app).clearNextStartedActivities();
        relay("notify_power_save");
        nextStarted(PowerSaveActivity.class);
        // Power save also stores "3", which main shows as the long mode.
        assertEquals("3", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(main.getString(R.string.long_mode), main.tvPowerMode.getText().toString());
    }

    private void relay(String action) {
        // The explicit class sends the action straight to the relay receiver. broadcast() then
        // idles 10 ms so it is handled before the checks.
        broadcast(new Intent(action).setClass(app, NotificationBroadcast.class));
    }
}

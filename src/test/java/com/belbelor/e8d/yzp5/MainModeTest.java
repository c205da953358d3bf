/*
 * Seeds the system settings before MainActivity's first start so the snapshot stored as
 * "resetMode" can be checked. It then follows the mode card as "powerMode" changes through
 * EventBus UpdateMainEvent posts and new intents. card() joins title, brightness percent and sleep
 * figure with unit into one string so each state is one comparison. The second test calls
 * showSleepDuration and showBrightness directly to fix the formatting rules. Values stored through
 * SPUtils carry across activity starts within a test.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.switched;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;

import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.google.gson.Gson;

import com.blankj.utilcode.util.SPUtils;
import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The current power mode card on the main screen; rules: sleep time and brightness shown. */
@RunWith(RobolectricTestRunner.class)
public class MainModeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // 128 shows as 50%, 60000 as 60S, haptic feedback on and sound effects off. These are the
        // values the first-run snapshot must copy.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Settings.System.putInt(settings, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        Settings.System.putInt(settings, Settings.System.SOUND_EFFECTS_ENABLED, 0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Mode title, brightness %, sleep figure and unit as the card shows them. */
    private String card() {
        // The format is "title|percent|figure+unit", for example "Reset mode|50|60S".
        return main.tvPowerMode.getText() + "|" + switched(main.tvBrightnessPercent) + "|"
                + switched(main.tvSleepTimeDuration) + main.tvTimeUnit.getText();
    }

    private int icon(int id) {
        return shadowOf(((android.widget.ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstRunStoresResetModeAndCardFollowsStoredMode() {
        PowerMode reset = new Gson().fromJson(SPUtils.getInstance().getString("resetMode", ""), PowerMode.class);
        assertEquals("1", SPUtils.getInstance().getString("powerMode", ""));
        assertEquals(128, reset.brightness);
        assertEquals(60000, reset.dormant);
        assertEquals(1, reset.touchVibrate);
        assertEquals(0, reset.touchVoice);
        assertEquals("Reset mode|50|60S", card());
        // Vibrate follows touchVibrate = 1, and the touch-tip icon follows touchVoice = 0.
        assertEquals(R.mipmap.ic_vibrate_s, icon(R.id.ivVibrate));
        assertEquals(R.mipmap.ic_touch_tip_n, icon(R.id.ivTouchTip));
        // The ringer state is not seeded, so the expected icon follows whatever the snapshot
        // recorded.
        assertEquals(reset.isRingerNormal ? R.mipmap.ic_voice_s : R.mipmap.ic_voice_n, icon(R.id.ivVoice));

        PowerMode custom = new PowerMode();
        // 2000 is above 255, so it is read on a 0 to 4000 scale: 2000 / 4000 = 50%.
        custom.brightness = 2000;
        custom.dormant = 300000;
        custom.bluetoothOpen = true;
        custom.touchVoice = 1;
        SPUtils.getInstance().put("createMode", new Gson().toJson(custom));
        String[] modes = {"0", "2", "3", "4"};
        // Only mode 0 reads the stored custom values, 2000 as 50 and 300000 ms as 5M. Modes 2 to 4
        // show their own fixed brightness and sleep.
        String[] cards = {"My custom mode|50|5M", "Smart mode|50|30S", "Long battery mode|30|15S", "Sleep mode|5|30S"};
        for (int i = 0; i < modes.length; i++) {
            SPUtils.getInstance().put("powerMode", modes[i]);
            // The event carries the mode number, and the card redraws for it.
            EventBus.getDefault().post(new UpdateMainEvent(Integer.parseInt(modes[i])));
            assertEquals(cards[i], card());
            if (i == 0) {
                // bluetoothOpen and touchVoice = 1 turn their icons on. touchVibrate is left at 0,
                // so vibrate is off.
                assertEquals(R.mipmap.ic_bluetooth_s, icon(R.id.ivBluetooth));
                assertEquals(R.mipmap.ic_touch_tip_s, icon(R.id.ivTouchTip));
                assertEquals(R.mipmap.ic_vibrate_n, icon(R.id.ivVibrate));
            }
        }
        assertEquals(R.mipmap.ic_bluetooth_n, icon(R.id.ivBluetooth));

        SPUtils.getInstance().put("powerMode", "1");
        // A plain new intent leaves the card on the last mode shown even though "powerMode" is now
        // "1". Only "isChange" true makes it redraw from the reset mode.
        controller.newIntent(new Intent(main, MainActivity.class));
        assertEquals("Sleep mode|5|30S", card());
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("isChange", true));
        assertEquals("Reset mode|50|60S", card());
        // A second start keeps the stored snapshot even when the settings changed.
        Settings.System.putInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(128, new Gson().fromJson(SPUtils.getInstance().getString("resetMode", ""), PowerMode.class).brightness);
    }

    @Test
    public void sleepDurationAndBrightnessShown() {
        // Listed values under a minute show seconds, so 60000 is 60S and not 1M, and from 120000
        // on they show minutes. 45000 is not listed, and 0 and Integer.MAX_VALUE also show Never.
        int[] durations = {15000, 30000, 60000, 120000, 300000, 600000, 1800000, 45000, 0, Integer.MAX_VALUE};
        String[] texts = {"15S", "30S", "60S", "2M", "5M", "10M", "30M", "Never", "Never", "Never"};
        for (int i = 0; i < durations.length; i++) {
            main.showSleepDuration(durations[i]);
            assertEquals(texts[i], switched(main.tvSleepTimeDuration) + main.tvTimeUnit.getText());
        }
        // Up to 255 the value is a share of 255. Above that it is a share of 4000, truncated and
        // capped at 100: 256 gives 6.4 → 6, 3999 gives 99, 5000 gives 100.
        int[] values = {0, 128, 255, 256, 2000, 3999, 4000, 5000};
        String[] percents = {"0", "50", "100", "6", "50", "99", "100", "100"};
        for (int i = 0; i < values.length; i++) {
            main.showBrightness(values[i]);
            assertEquals(percents[i], switched(main.tvBrightnessPercent));
        }
    }
}

/*
 * Walks the main screen through the mode list into the custom-mode editor, sets a brightness, a
 * sleep time and Bluetooth, then saves. It checks the three places the result must reach: the JSON
 * stored under "createMode" together with "powerMode" set to "0", the system settings once the
 * success screen has run, and the main card after coming back. Before each test, Screens.clicksOn
 * and Screens.writeSettings(true) prepare the state that the taps and settings checks below depend
 * on.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.PowerModeRulesTest.sys;
import static com.belbelor.e8d.yzp5.Screens.follow;
import static com.belbelor.e8d.yzp5.Screens.idle;
import static com.belbelor.e8d.yzp5.Screens.nextStarted;
import static com.belbelor.e8d.yzp5.Screens.switched;
import static com.belbelor.e8d.yzp5.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.blankj.utilcode.util.SPUtils;

/** A custom mode made on CreateModeActivity, applied and shown on the main card. */
@RunWith(RobolectricTestRunner.class)
public class CreateModeTest {

    @Before
    public void setUp() {
        Screens.clicksOn();
        Screens.writeSettings(true);
    }

    @Test
    public void savedCustomModeIsAppliedAndShownOnMain() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Each tap starts the next screen, and follow returns it as an activity of the given
        // class, so the chain follows the user's route from main to the editor.
        tap(main, R.id.clPowerMode);
        PowerModeActivity modes = follow(PowerModeActivity.class);
        tap(modes, R.id.flCreateMode);
        CreateModeActivity create = follow(CreateModeActivity.class);

        // 200 is a raw brightness value. It must come back unchanged in the stored JSON and in
        // SCREEN_BRIGHTNESS, and it shows as 78 on the card, since 200 * 100 / 255 = 78.4
        // truncated.
        create.seekBrightness.setProgress(200);
        tap(create, R.id.lnSleepTime);
        assertEquals(View.VISIBLE, create.rvSleepTime.getVisibility());
        // The item at adapter position 3 is the one the test expects to store 120000 ms. Picking
        // it also closes the list again.
        create.rvSleepTime.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.tvSleepTime).performClick();
        assertEquals(View.GONE, create.rvSleepTime.getVisibility());
        create.switchBluetooth.setChecked(true);
        tap(create, R.id.tvSave);

        // Gson turns the empty default string into null, so a missing "createMode" entry fails on
        // the next line and not with a wrong value.
        PowerMode saved = new Gson().fromJson(SPUtils.getInstance().getString("createMode", ""), PowerMode.class);
        assertEquals(200, saved.brightness);
        assertEquals(120000, saved.dormant);
        assertTrue(saved.bluetoothOpen);
        // The custom mode is stored as "0", and the same number goes to the success screen as
        // currentMode.
        assertEquals("0", SPUtils.getInstance().getString("powerMode", ""));
        Intent next = nextStarted(PowerSuccessActivity.class);
        assertEquals(0, next.getIntExtra("currentMode", -1));
        // The settings are written by PowerSuccessActivity and not by the save tap. idle(300)
        // gives that screen's posted work time to finish before the settings are read.
        PowerSuccessActivity done = Screens.start(PowerSuccessActivity.class, next);
        idle(300);
        assertEquals(200, sys(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(120000, sys(Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // While the success screen is up, the main card still shows the reset mode. It switches
        // only after back and the new intent to MainActivity.
        assertEquals(main.getString(R.string.reset_mode), main.tvPowerMode.getText().toString());
        done.onBackPressed();
        mainController.newIntent(nextStarted(MainActivity.class));
        assertEquals(main.getString(R.string.create_mode_1), main.tvPowerMode.getText().toString());
        // 120000 ms is shown as the figure 2 with the unit M.
        assertEquals("2", switched(main.tvSleepTimeDuration));
        assertEquals("M", main.tvTimeUnit.getText().toString());
        assertEquals("78", switched(main.tvBrightnessPercent));
    }
}

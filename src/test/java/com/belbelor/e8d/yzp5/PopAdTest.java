/*
 * Tests the pop-up ad that MainActivity shows on start, and the early-access offer that follows
 * it. The close button shows only after a countdown. Closing or tapping the ad removes it and
 * brings up the offer. A tap also stores today's date, so the next start skips the ad. Each test
 * keeps its screen in controller so tearDown can take it down.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;

import com.bfy.adlibrary.util.BFYAdUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** After the start-up update check, the once-a-day pop-up ad, then the early-access offer. */
@RunWith(RobolectricTestRunner.class)
public class PopAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    private MainActivity startMain() {
        // Resumed but not yet made visible: visible() lets Robolectric's clock run on by about 2 s.
        controller = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Only the latest controller is torn down here. A test that starts main twice must destroy
        // the first one itself.
        controller.pause().stop().destroy();
        // Runs delayed posts left by the destroyed screen so they cannot leak into the next test.
        idle(5000);
    }

    @Test
    public void popAdClosesAfterCountdownThenOffersEarlyAccess() {
        MainActivity main = startMain();
        assertNotNull(main.findViewById(R.id.ivInsertAd));
        assertNull(main.findViewById(R.id.tvUpdate));
        View close = main.findViewById(R.id.ivClose);
        // The countdown ends between 3900 and 4100 ms: the button is still GONE at 3900 and
        // VISIBLE at 4100.
        idle(3900);
        assertEquals(View.GONE, close.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, close.getVisibility());
        // The early-access offer waits until the ad is closed.
        assertNull(main.findViewById(R.id.tvUseNoAd));
        tap(main, R.id.ivClose);
        assertNull(main.findViewById(R.id.ivInsertAd));
        assertNotNull(main.findViewById(R.id.tvUseNoAd));
    }

    @Test
    public void tappedAdPlaysRewardAndShowsOncePerDay() {
        MainActivity main = startMain();
        tap(main, R.id.ivInsertAd);
        // Gives the reward started by the tap 1500 ms of looper time to finish and close the ad.
        idle(1500);
        assertNull(main.findViewById(R.id.ivInsertAd));
        assertNotNull(main.findViewById(R.id.tvUseNoAd));
        // The tap stores today's date, which is what keeps the ad from showing again the same day.
        assertEquals(BFYAdUtil.getCurrentTime(), BFYAdUtil.getValue(app, "bfy_current_date"));
        // The first screen is destroyed here because the field is reassigned on the next line and
        // tearDown only sees the second.
        controller.pause().stop().destroy();

        main = startMain();
        assertNull(main.findViewById(R.id.ivInsertAd));
        assertNotNull(main.findViewById(R.id.tvUseNoAd));
    }
}

/*
 * Drives a first launch through the splash screen: the notice is absent when the screen is created
 * and only appears after the looper idles. Agreeing must store the running version name, declining
 * the next prompt still lets the flow go on, and the test ends on the main screen's title.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.follow;
import static com.belbelor.e8d.yzp5.Screens.idle;
import static com.belbelor.e8d.yzp5.Screens.start;
import static com.belbelor.e8d.yzp5.Screens.tap;
import static com.belbelor.e8d.yzp5.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

/** First launch, the terms/privacy notice, the permission prompt and the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAgreesThenReachesMain() {
        SplashActivity splash = start(SplashActivity.class);
        assertNull(splash.findViewById(R.id.tvKnow));
        idle(1000);
        tap(splash, R.id.tvKnow);
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version", ""));
        tap(splash, R.id.tvDeny);
        // Two seconds let the splash flow run its posted callbacks before follow() looks for
        // MainActivity.
        idle(2000);
        MainActivity main = follow(MainActivity.class);
        assertEquals("Battery Expert", text(main, R.id.tvPageTitle));
    }
}

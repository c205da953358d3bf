/*
 * Tests SettingActivity. The notification-bar switch snaps back and shows a permission prompt
 * without the write-settings grant. With the grant it stores "openBar" and posts or removes
 * notification 1. The VIP row asks for READ_PHONE_STATE with request code 2, and the share,
 * rating, feedback, more-apps and banner-close rows are checked. The second test opens settings
 * from main for a result and buys VIP, then hands the result back to main and checks its refreshed
 * texts. The paid flag is static, so tearDown clears it.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyipaylib.PayUtil;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from main, and a purchase returning to main. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] phone = {Manifest.permission.READ_PHONE_STATE};

    @After
    public void tearDown() {
        PayUtil.setPaidForTest(false);
    }

    private int notifications() {
        // Counts the notifications currently posted, so posting and cancelling show as 1 and 0.
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).size();
    }

    @Test
    public void switchesPagesAndUnpaidVip() {
        writeSettings(false);
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.viewTag.getVisibility());
        // With the grant refused, the switch snaps back unchecked and the permission prompt
        // appears.
        settings.barSwitch.setChecked(true);
        assertFalse(settings.barSwitch.isChecked());
        assertNotNull(settings.findViewById(R.id.tvOpenPermission));
        writeSettings(true);
        settings.barSwitch.setChecked(true);
        assertTrue(SPUtils.getInstance().getBoolean("openBar", false));
        assertEquals(1, notifications());
        settings.barSwitch.setChecked(false);
        assertFalse(SPUtils.getInstance().getBoolean("openBar", true));
        assertEquals(0, notifications());

        tap(settings, R.id.flVip);
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(phone, request.requestedPermissions);
        // Robolectric does not answer permission requests, so the result is passed in by hand. A
        // denial only toasts.
        settings.onRequestPermissionsResult(2, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.toast_permission_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(phone);
        settings.onRequestPermissionsResult(2, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granted but unpaid: the screen stays open and the VIP row stays visible.
        assertFalse(settings.isFinishing());
        assertEquals(View.VISIBLE, settings.flVip.getVisibility());

        tap(settings, R.id.flInvited);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        tap(settings, R.id.flScore);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        tap(settings, R.id.flFeedback);
        assertEquals("UrlTypeFeedBack", nextStarted(WebActivity.class).getStringExtra(WebActivity.EXTRA_URL_TYPE));
        tap(settings, R.id.flMoreApp);
        assertEquals("UrlTypeMoreApp", nextStarted(WebActivity.class).getStringExtra(WebActivity.EXTRA_URL_TYPE));
        tap(settings, R.id.ivClose);
        assertEquals(View.GONE, settings.flBanner.getVisibility());
        // Closing the banner hides it and stores isCloseMore.
        assertTrue(SPUtils.getInstance().getBoolean("isCloseMore", false));
    }

    @Test
    public void purchaseReturnsOkAndMainRefreshes() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.ivSetting);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Main opens settings for a result with request code 16, which the result must carry back.
        assertEquals(16, request.requestCode);
        SettingActivity settings = start(SettingActivity.class, request.intent);
        PayUtil.setPaidForTest(true);
        shadowOf(app).grantPermissions(phone);
        tap(settings, R.id.flVip);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The settings result is handed to main by hand, as Android would deliver it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals(View.GONE, main.tvEarlyAccess.getVisibility());
        assertEquals("Battery health", main.tvHealthTitle.getText().toString());
        // The start button's text changes only after 300 ms of looper time, while the other texts
        // change as soon as the result arrives.
        idle(300);
        assertEquals("Use now", text(main, R.id.tvStartDetect));
    }
}

/*
 * Walks from settings to About and checks the app name and version text, the toast from the manual
 * update check, and the two web pages opened with their page values. The privacy mark (viewTag)
 * stays visible after the terms page. It disappears from About, and from settings, only after that
 * screen is paused and resumed once the privacy page has been opened.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;

import app.main.DependencyList;
import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** About, opened from settings; its privacy page clears the privacy marks. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsVersionChecksUpdateAndOpensPages() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(View.VISIBLE, settings.get().viewTag.getVisibility());
        // nextStarted takes the intent that the tap started, so About is built exactly as settings
        // launched it.
        tap(settings.get(), R.id.flUpdate);
        ActivityController<AboutActivity> controller =
                Robolectric.buildActivity(AboutActivity.class, nextStarted(AboutActivity.class)).setup();
        AboutActivity about = controller.get();
        assertEquals("Battery Expert", text(about, R.id.tvAppName));
        assertFalse(AppUtils.getAppVersionName().isEmpty());
        assertEquals("Version " + AppUtils.getAppVersionName() + " / " + BFYMethod.getRelyVersion(DependencyList.dependencies),
                text(about, R.id.tvVersion));
        // The silent check at start says nothing when there is no update.
        assertNull(ShadowToast.getLatestToast());
        // No update row is shown when the check finds nothing new.
        assertNull(about.findViewById(R.id.tvUpdate));
        tap(about, R.id.lnUpdate);
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());

        tap(about, R.id.tvUseTerms);
        assertEquals(1, nextStarted(NetWebActivity.class).getIntExtra("pageValue", 0));
        assertEquals(View.VISIBLE, about.viewTag.getVisibility());
        tap(about, R.id.tvPrivacyPolicy);
        assertEquals(2, nextStarted(NetWebActivity.class).getIntExtra("pageValue", 0));
        // The mark is hidden only after a pause and resume, as when the user comes back from the
        // web page.
        controller.pause().resume();
        assertEquals(View.GONE, about.viewTag.getVisibility());
        settings.pause().resume();
        assertEquals(View.GONE, settings.get().viewTag.getVisibility());
    }
}

/*
 * Exercises the reward-ad unlock on the main screen while the pay check answers unpaid. The
 * early-access entry leads through task dialogs whose ads finish on the looper, and the last one
 * shows a success view, sets "isVip" and hides the entry. The second test calls
 * VipTaskFlow.showGiveUpDialog directly, checking that continuing, by tap or by the countdown,
 * runs the given step exactly once.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import app.main.util.PowerModeUtil;
import app.main.util.VipTaskFlow;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.belbelor.e8d.yzp5.view.LightningView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.blankj.utilcode.util.SPUtils;

/** Early access by reward ads (VipTaskFlow), and its give-up dialogs retrying a step. */
@RunWith(RobolectricTestRunner.class)
public class VipTaskTest {

    @Before
    public void locked() {
        // PayUtil keeps the paid flag in a static field, so each test resets it to unpaid; only
        // then is the early-access entry shown.
        PayUtil.setPaidForTest(false);
    }

    /** The unlock success views shown over the screen (they come and go within one idle). */
    private static List<View> successViews(MainActivity main) {
        // Must be called before the unlocking tap; the listener replaces any hierarchy listener
        // already set on the content frame.
        List<View> shown = new ArrayList<>();
        ((ViewGroup) main.findViewById(android.R.id.content)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Only the success card holds a lightView, so task dialogs added to the
                        // same frame are not recorded.
                        if (child.findViewById(R.id.lightView) != null) {
                            shown.add(child);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        return shown;
    }

    @Test
    public void earlyAccessUnlocksThroughThreeAds() {
        MainActivity main = start(MainActivity.class);
        List<View> success = successViews(main);
        assertEquals(View.VISIBLE, main.tvEarlyAccess.getVisibility());
        tap(main, R.id.tvEarlyAccess);
        // After tvUseNoAd is tapped, 600 ms of idling must close that dialog and leave tvStartTask
        // to tap.
        tap(main, R.id.tvUseNoAd);
        idle(600);
        assertNull(main.findViewById(R.id.tvUseNoAd));
        tap(main, R.id.tvStartTask);
        idle(600);
        assertEquals("Do the last task(5s)", text(main, R.id.tvStartTask));
        assertTrue(success.isEmpty());
        assertFalse(SPUtils.getInstance().getBoolean("isVip", false));
        // The second task's countdown starts the last ad by itself.
        idle(4000);
        assertNotNull(main.findViewById(R.id.flStartTask));
        idle(3000);
        assertNull(main.findViewById(R.id.flStartTask));
        assertEquals(1, success.size());
        assertNotNull(((LightningView) success.get(0).findViewById(R.id.lightView)).animator);
        // The particle stand-in faded the card, then its end callback dismissed the view.
        assertEquals(0f, success.get(0).findViewById(R.id.clContent).getAlpha(), 0.01f);
        assertFalse(success.get(0).isAttachedToWindow());
        assertTrue(SPUtils.getInstance().getBoolean("isVip", false));
        assertTrue(PowerModeUtil.isUnlocked());
        assertEquals(View.GONE, main.tvEarlyAccess.getVisibility());
        assertEquals(View.GONE, main.ivBrush.getVisibility());
        assertEquals("Battery health", text(main, R.id.tvHealthTitle));
    }

    @Test
    public void giveUpDialogsRetryTheSameStep() {
        MainActivity main = start(MainActivity.class);
        List<View> success = successViews(main);
        // A one-element array lets the lambdas increment a count they capture as effectively
        // final.
        int[] unlocked = {0};
        new VipTaskFlow(main, () -> unlocked[0]++).showGiveUpDialog(3);
        assertEquals("Continue task(5s)", text(main, R.id.tvContinueTask));
        tap(main, R.id.flContinueTask);
        idle(600);
        assertNull(main.findViewById(R.id.tvContinueTask));
        assertEquals(1, unlocked[0]);
        assertEquals(1, success.size());
        // The tap stopped the countdown, so the step does not run again.
        idle(6000);
        assertEquals(1, unlocked[0]);

        new VipTaskFlow(main, () -> unlocked[0]++).showGiveUpDialog(2);
        // 5600 ms outlasts the 5 s countdown, which then runs step 2 by itself: it opens the
        // last-task dialog and does not call the unlock callback.
        idle(5600);
        assertNull(main.findViewById(R.id.tvContinueTask));
        assertEquals("Do the last task(5s)", text(main, R.id.tvStartTask));
        assertEquals(1, unlocked[0]);
    }
}

/*
 * Steps the tip ViewPager through all seven pages, last to first. For each page it checks the
 * shown fragment's title, text and icon against the string arrays and the icon list. It then draws
 * the page indicator into a recording canvas to see which dot is highlighted.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belbelor.e8d.yzp5.fragment.BatteryTipsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Seven tip pages (icon, title, text) and the page indicator following the page. */
@RunWith(RobolectricTestRunner.class)
public class BatteryTipTest {

    @Test
    public void sevenPagesWithIndicator() {
        BatteryTipActivity tips = start(BatteryTipActivity.class);
        String[] titles = tips.getResources().getStringArray(R.array.battery_tip_title);
        String[] notices = tips.getResources().getStringArray(R.array.battery_tip_notice);
        int[] icons = {R.mipmap.ic_location_service, R.mipmap.ic_temperature_tip, R.mipmap.ic_batttery_half,
                R.mipmap.ic_charging_tip, R.mipmap.ic_software_update, R.mipmap.ic_screen_brightness,
                R.mipmap.ic_airplane_mode};
        assertEquals(7, tips.viewPager.getAdapter().getCount());
        for (int page = 6; page >= 0; page--) {
            tips.viewPager.setCurrentItem(page, false);
            idle(10);
            // FragmentPagerAdapter tags each page fragment "android:switcher:<pager
            // id>:<position>", which is how the fragment of the current page is found.
            BatteryTipsFragment tip = (BatteryTipsFragment) tips.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
            assertEquals(titles[page], tip.tvTipTitle.getText().toString());
            assertEquals(notices[page], tip.tvTipContent.getText().toString());
            assertEquals(icons[page], shadowOf(tip.ivTipIcon.getDrawable()).getCreatedFromResId());

            List<Integer> dots = new ArrayList<>();
            // Only the colour of each drawn circle is kept, one entry per dot in drawing order.
            tips.pageIndicatorView.draw(new Canvas(Bitmap.createBitmap(300, 20, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawCircle(float x, float y, float radius, Paint paint) {
                    dots.add(paint.getColor());
                }
            });
            assertEquals(7, dots.size());
            // indexOf and lastIndexOf both equal page only when exactly one dot has the highlight
            // colour, and that dot sits at the current page.
            assertEquals(page, dots.indexOf(0xFF11CD87));
            assertEquals(page, dots.lastIndexOf(0xFF11CD87));
        }
    }
}

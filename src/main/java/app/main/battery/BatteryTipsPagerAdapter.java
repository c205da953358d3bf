/*
 * Supplies a view pager with seven tip pages. Each position gets a new BatteryTipsFragment whose
 * "pagePosition" argument tells it which page it is.
 */
package app.main.battery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belbelor.e8d.yzp5.fragment.BatteryTipsFragment;

public class BatteryTipsPagerAdapter extends FragmentPagerAdapter {

    public BatteryTipsPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment is built on every call. FragmentPagerAdapter asks getItem only when it has no
     * fragment for that position yet.
     */
    public final BatteryTipsFragment newBatteryTipsFragment(int position) {
        BatteryTipsFragment batteryTipsFragment = new BatteryTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagePosition", position);
        batteryTipsFragment.setArguments(bundle);
        return batteryTipsFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return newBatteryTipsFragment(position);
    }

    @Override
    public int getCount() {
        // Valid positions therefore run from 0 to 6.
        return 7;
    }
}

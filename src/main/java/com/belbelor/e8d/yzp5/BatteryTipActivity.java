/*
 * Shows battery tips as swipeable pages with a dot indicator: initContent attaches the pager
 * adapter and sizes the indicator to its page count, each selected page moves the indicator, and
 * the back icon closes the screen.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.rd.PageIndicatorView;

import app.main.battery.BatteryTipsPagerAdapter;

public class BatteryTipActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.pageIndicatorView)
    public PageIndicatorView pageIndicatorView;
    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {

        viewPager.setAdapter(new BatteryTipsPagerAdapter(getSupportFragmentManager()));
        // Must follow setAdapter, because getAdapter() returns the adapter set on the line above.
        pageIndicatorView.setCount(viewPager.getAdapter().getCount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_tip;
    }
    @OnPageChange(R.id.viewPager)
    public void onPageChange(int position) {
        pageIndicatorView.setSelection(position);
    }
    @OnClick(R.id.ivPageBack)
    public void pageBack() {
        finish();
    }
}

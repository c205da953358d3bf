package com.belbelor.e8d.yzp5;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;

/**
 * 充电记录: a month calendar, drawn by CalendarMonthView, that marks each day with a ChargedRealm
 * row.
 */
public class ChargingRecordActivity extends BaseActivity {

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_record;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // CalendarMonthView marks the days whose yyyyMMdd key is in MyApplication.chargedDates.
        for (ChargedRealm row : realm.where(ChargedRealm.class).findAll()) {
            // Each value is a yyyyMMdd day key, such as 20240305.
            String chargedDate = row.realmGet$chargedDate();
            // chargedDates is static, so it outlives this screen. The check keeps each day once
            // across reopenings and duplicate rows, and keeps the rows' order.
            if (!MyApplication.chargedDates.contains(chargedDate)) {
                MyApplication.chargedDates.add(chargedDate);
            }
        }
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}

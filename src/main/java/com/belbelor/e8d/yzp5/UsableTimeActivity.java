/*
 * Shows estimated remaining use time for seven activities (phone, 4G, Wi-Fi, photo, music, movie,
 * game) from battery-change intents. onBatteryChanged turns the intent's level and scale into a
 * fraction and passes it to updateRemainingTime. That method reads power-profile figures to
 * compute one Wi-Fi baseline in hours, scales it by a fixed factor per activity, and writes each
 * result as "Xh Ym". The text view fields must be bound from the layout before the first battery
 * intent arrives.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.main.util.PowerProfileUtil;

public class UsableTimeActivity extends BaseActivity {
    /**
     * Filled from the layout by UsableTimeActivity_ViewBinding, which looks each one up by id and
     * cleared to null again on unbind.
     */
    @BindView(R.id.tvPhone) public TextView tvPhone;
    @BindView(R.id.tvFourG) public TextView tvFourG;
    @BindView(R.id.tvWifi) public TextView tvWifi;
    @BindView(R.id.tvPhoto) public TextView tvPhoto;
    @BindView(R.id.tvMusic) public TextView tvMusic;
    @BindView(R.id.tvMovie) public TextView tvMovie;
    @BindView(R.id.tvGame) public TextView tvGame;

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usable_time;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        // The base class runs its own handling first, then this class adds the time estimates.
        super.onBatteryChanged(intent);
        String action = intent.getAction();
        // An intent without an action cannot be matched, so it is ignored instead of risking a
        // null dereference in equals.
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // The cast to float forces floating division: level 50 and scale 100 give 0.5, where
            // integer division would give 0.
            float percent = (float) level / scale;
            updateRemainingTime(percent);
        }
    }

    /**
     * The binding class calls this through a debounced click listener on the back image.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    public final void updateRemainingTime(float percent) {
        double screenOn = PowerProfileUtil.getAveragePower(this, "screen.on");
        double screenFull = PowerProfileUtil.getAveragePower(this, "screen.full");
        double batteryCapacity = PowerProfileUtil.getBatteryCapacity(this);
        double wifiActive = PowerProfileUtil.getAveragePower(this, "wifi.active");
        // Charge left divided by combined draw gives the Wi-Fi baseline in hours: capacity 4000
        // and percent 0.5 over screenOn 100 + wifiActive 200 + screenFull 400/2 = 2000/500 = 4.0.
        double wifi = (batteryCapacity * percent) / (screenOn + wifiActive + screenFull / 2);
        Log.i("calculateLastTime", "screenOn: " + screenOn + "  screenFull: " + screenFull + "   batteryCapacity: " + batteryCapacity
                + "   wifiActive: " + wifiActive + "   wifi: " + wifi + "   percent: " + percent);

        // Every other activity is a fixed fraction of the Wi-Fi figure. With wifi 4.0, fourG is
        // 3.88, phone 3.54, music 3.2, photo 2.956 and movie 2.408.
        double fourG = wifi * 0.970D;
        double phone = wifi * 0.885D;
        double movie = wifi * 0.602D;
        double photo = wifi * 0.739D;
        double music = wifi * 0.8D;
        // Whole hours come from truncating the value; minutes come from the fractional part. For
        // phone 3.54, 3.54*60 = 212.4, and 212.4 % 60 = 32.4, so the text is "3h 32m".
        tvPhone.setText(String.format("%sh %sm", (int) phone, (int) (phone * 60 % 60)));
        tvFourG.setText(String.format("%sh %sm", (int) fourG, (int) (fourG * 60 % 60)));
        tvWifi.setText(String.format("%sh %sm", (int) wifi, (int) (wifi * 60 % 60)));
        tvPhoto.setText(String.format("%sh %sm", (int) photo, (int) (photo * 60 % 60)));
        tvMusic.setText(String.format("%sh %sm", (int) music, (int) (music * 60 % 60)));
        tvMovie.setText(String.format("%sh %sm", (int) movie, (int) (movie * 60 % 60)));
        // Game has no local variable; its 0.519 factor is applied inline in both the hour and
        // minute parts.
        tvGame.setText(String.format("%sh %sm", (int) (wifi * 0.519D), (int) (wifi * 0.519D * 60 % 60)));
    }
}

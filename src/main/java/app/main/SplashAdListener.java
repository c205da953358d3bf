/*
 * Connects splash-ad callbacks to the splash screen. Showing the ad reports one event, moving past
 * the ad opens the main screen, and errors and clicks do nothing here.
 */
package app.main;

import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.belbelor.e8d.yzp5.SplashActivity;

public class SplashAdListener implements SplashAdCallBack {

    public final SplashActivity splashActivity;


    public SplashAdListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void OnShow() {
        splashActivity.reportEvent("014_.2.1.0_ad6");
    }

    @Override
    public void OnError(boolean isTimeOut, String msg, int ecpm) {

    }

    @Override
    public void OnClick() {

    }

    @Override
    public void skipNextPager() {
        SplashActivity.openMain(splashActivity);
    }
}

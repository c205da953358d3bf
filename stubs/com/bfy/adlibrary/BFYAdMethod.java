// Stand-in for the ad library (no network, no ads shown). initAd marks it ready; the banner
// leaves its container empty; a reward or task-reward video "plays": onShowRewardVideo() then
// onCloseRewardVideo(true); the full-screen video answers OnClose(); the splash ad answers
// OnShow() then skipNextPager(). All callbacks are posted to the main looper.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static boolean initialized;

    public static void initAd(Context context, String appName, boolean isShowAd, String adJson, boolean isDebug) {
        initialized = true;
    }

    public static boolean isNotInitAd() {
        return !initialized;
    }

    public static void onDestroy() {
    }

    public static void showBannerAd(Activity activity, boolean isShowAd, String adServer, String adJson,
                                    FrameLayout container) {
    }

    public static void showRewardVideoAd(Activity activity, boolean isShowAd, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        playRewardVideo(callBack);
    }

    public static void showTaskRewardVideoAd(Activity activity, boolean isShowAd, String adServer, String adJson,
                                             RewardVideoAdCallBack callBack) {
        playRewardVideo(callBack);
    }

    public static void showFullScreenVideoAd(Activity activity, String adJson, FullScreenVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::OnClose);
    }

    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, String adKey,
                                    String adExtra, boolean isVip, String params, SplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.OnShow();
            callBack.skipNextPager();
        });
    }

    private static void playRewardVideo(RewardVideoAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onShowRewardVideo();
            callBack.onCloseRewardVideo(true);
        });
    }
}

/*
 * Process-wide application object. It keeps a static reference to itself and sets up libraries
 * before any other component runs. attachBaseContext installs MultiDex first. onCreate then
 * records the instance and initialises the utility library, the Realm database, the app config
 * SDK, crash reporting, analytics pre-init and the ad SDK, in that order.
 */
package com.belbelor.e8d.yzp5.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import app.main.util.AppConfig;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static boolean debug;

    public static MyApplication instance;

    public static List<String> chargedDates = new ArrayList<>();
    public static List<Integer> currentSamples = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public synchronized static MyApplication getInstance() {
        return instance;
    }


    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Done in attachBaseContext so secondary dex classes can be loaded before onCreate touches
        // any library.
        MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup, so code those calls reach through getInstance sees a
        // non-null value.
        instance = this;

        Utils.init(this);
        Realm.init(this);

        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "qh360", this);

        /* 腾讯bugly：崩溃记录与上报 */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "qh360");

        // The ad SDK gets the app name with an "_android" suffix and the ad config JSON from
        // AppConfig.
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, AppConfig.getAdConfigJson(), false);
    }
}

package com.belbelor.e8d.yzp5.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import f.b.a.a.d_2;
import f.b.a.a.u;
import app.main.util.AppConfig;

import g.b.n_2;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static boolean debug;

    public static MyApplication instance;

    public static List<String> names = new ArrayList<>();
    public static List<Integer> codes = new ArrayList<>();

    public synchronized static MyApplication getInstance() {
        return instance;
    }


    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installs multidex before any other class loading in onCreate.
        MultiDex.install(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for everything initialised below.
        instance = this;

        u.b(this);
        n_2.k0(this);

        // Credentials are placeholders that must be replaced with real keys. The same channel
        // string is used for the umeng pre-init.
        BFYConfig.init(d_2.a(), d_2.c(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                d_2.f(), String.valueOf(d_2.d()), "qh360", this);

        /* 腾讯bugly：崩溃记录与上报 */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "qh360");

        BFYAdMethod.initAd(this, d_2.a() + "_android", true, AppConfig.getAdConfigJson(), false);
    }
}

/*
 * Holds a fixed list of Gradle build-script lines as plain strings, each an implementation
 * declaration with its leading indentation kept. No code here parses or reads them.
 */
package app.main;

/**
 * The class is final but declares no constructor, so it can still be instantiated; it carries only
 * the static array.
 */
public final class DependencyList {

    public static final String[] dependencies = {
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:2.0.4'",
            "    implementation 'com.android.support:design:29.0.0'",
            "    implementation 'com.jakewharton:butterknife:10.2.3'",
            "    implementation 'com.blankj:utilcode:1.30.5'",
            "    implementation 'com.gyf.immersionbar:immersionbar:3.0.0'",
            "    implementation 'me.imid.swipebacklayout.lib:library:1.1.0'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.7.6'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:2.5.3'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
            "    implementation 'com.android.support:multidex:1.0.3'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.daimajia.swipelayout:library:1.2.0@aar'",
            "    implementation 'com.romandanylyk:pageindicatorview:1.0.3@aar'",
            "    implementation 'com.sothree.slidinguppanel:library:3.4.0'",
            "    implementation 'com.scwang.wave:MultiWaveHeader:1.0.0-alpha-1'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.timqi.sectorprogressview:library:2.0.1'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.tencent.bugly:crashreport:3.2.422'",
            "    implementation 'com.umeng.umsdk:common:9.3.8'",
            "    implementation 'com.umeng.umsdk:asms:1.2.2' // asms包依赖(必选)",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            "        if (line.contains('implementation')) {"
    };

}

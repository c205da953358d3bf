// Stand-in for the app maker's SDK methods (no network). Not in review, ads shown, update check
// answers ShowUpdateTypeNone, updateApk does nothing, the splash report calls both callbacks
// (no skip, empty key and extra), more-apps view hidden, share opens the system share sheet,
// score opens the market link, openUrl opens the stand-in WebActivity.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;

import java.util.regex.Pattern;

public class BFYMethod {

    private static final String TAG = "BFYMethod";

    // A quoted dependency coordinate such as 'group:artifact:version'.
    private static final Pattern COORDINATE = Pattern.compile("['\"][^'\":\\s]+:[^'\":\\s]+:[^'\"\\s]+['\"]");

    private static boolean phoneState;

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    public interface ReportKeyCallback {
        void onKey(String key);
    }

    public interface SplashCallback {
        void onResult(boolean skipAd, String adKey, String adExtra);
    }

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static void getUpdateType(boolean isMain, boolean isManual, UpdateTypeCallback callback) {
        callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static void splashReportStatistical(Activity activity, ReportKeyCallback keyCallback,
                                               SplashCallback splashCallback) {
        String key = "";
        keyCallback.onKey(key);
        splashCallback.onResult(false, key, "");
    }

    /**
     * Answers the number of given lines that hold a quoted dependency coordinate
     * ('group:artifact:version'), as a string.
     */
    public static String getRelyVersion(String[] lines) {
        int count = 0;
        for (String line : lines) {
            if (COORDINATE.matcher(line).find()) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }

    public static void share(Activity activity) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, appName);
        activity.startActivity(Intent.createChooser(intent, appName));
    }

    public static void score(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no market app", e);
        }
    }

    public static void openUrl(Activity activity, Enum.UrlType urlType) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL_TYPE, urlType.name());
        activity.startActivity(intent);
    }
}

/*
 * Runs a chain of three rewarded-ad task dialogs that ends in an unlock dialog. showFirstTask
 * opens the chain, and each task's button calls showRewardVideo with a step number. When an ad
 * closes after it was shown, the callback dismisses the dialog that asked for it and opens the
 * next dialog 500 ms later. Closing the second or third task instead offers a give-up dialog,
 * whose button retries that task's ad as step 4 or 5. Each delayed step builds a new Handler with
 * no arguments, so these calls must run on a thread with a Looper, normally the main thread.
 */
package app.main.util;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbelor.e8d.yzp5.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.DialogLayer;

public class FirstTaskFlow {
    /**
     * Static, so one loading dialog is tracked across all instances; a newer showLoadingDialog
     * call replaces the reference, and dismissLoading then closes only that newest one and lets
     * it go.
     */
    public static DialogLayer currentDialog;
    /**
     * The context for every dialog, analytics event and ad request in the flow.
     */
    public Activity activity;
    /**
     * Set only when an ad actually starts showing, and cleared when the next ad is asked for.
     */
    public boolean adShown;
    /**
     * May be null, so showUnlockDialog checks it before each call.
     */
    public TaskCallback callback;

    public FirstTaskFlow(Activity activity, TaskCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * These static helpers each forward to the given instance's field or method; the ad callback
     * and the delayed lambdas go through them.
     */
    public static boolean isAdShown(FirstTaskFlow task) {
        return task.adShown;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static boolean setAdShown(FirstTaskFlow task, boolean show) {
        task.adShown = show;
        return show;
    }

    public static Activity getActivity(FirstTaskFlow task) {
        return task.activity;
    }

    public static void runShowUnlockDialog(FirstTaskFlow task) {
        task.showUnlockDialog();
    }

    public static void runShowThirdTask(FirstTaskFlow task) {
        task.showThirdTask();
    }

    public static void runShowSecondTask(FirstTaskFlow task) {
        task.showSecondTask();
    }

    // Steps 1-3 come from the task dialogs; 4 and 5 retry the second and third task from the give-up dialog.
    public final void showRewardVideo(DialogLayer fragDialog, int step) {
        // Reset first, so a close that arrives with no show in between counts below as a failed
        // ad.
        adShown = false;
        // The loading dialog covers the wait and is closed by whichever ad callback comes first:
        // show, error or close.
        showLoadingDialog();
        // The ad server and the "adJson" parameter are read from BFYConfig on every request.
        BFYAdMethod.showTaskRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onErrorRewardVideo(boolean shouldReport, String adType, int errorCode, boolean flag) {
                // Closes the loading dialog after 200 ms but does not dismiss the task dialog or
                // move the flow on, so the user stays on the same task and may tap again.
                new Handler().postDelayed(() -> dismissLoading(), 200L);
                if (!shouldReport) return;
                Map<String, Object> map = new HashMap<>();
                // The key depends on the ad type: "tt" uses one key and any other type uses the
                // other. For example, type "tt" with code 5 sends {"chuanshanjia": "5"}.
                map.put(adType.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                MobclickAgent.onEventObject(getActivity(FirstTaskFlow.this), "ad_error", map);
            }

            @Override
            public void onShowRewardVideo() {
                logEvent("015_.2.1.0_ad7");
                dismissLoading();
                // Lets onCloseRewardVideo move the flow on. Only steps 1 to 3 log a step event
                // below; the retries, steps 4 and 5, log only the shared event above.
                setAdShown(FirstTaskFlow.this, true);
                switch (step) {
                    case 1:
                        logEvent("027_.2.1.0_ad19");
                        break;
                    case 2:
                        logEvent("030_.2.1.0_ad22");
                        break;
                    case 3:
                        logEvent("033_.2.1.0_ad25");
                        break;
                }
            }

            @Override
            public void onCloseRewardVideo(boolean flag) {
                logEvent("016_.2.1.0_ad8");
                dismissLoading();
                // A close with no show leaves the task dialog open and shows a toast, so the same
                // step can be tried again.
                if (!isAdShown(FirstTaskFlow.this)) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                // For steps 4 and 5 this is the give-up dialog, not a task dialog.
                fragDialog.dismiss();
                // Retries join the normal chain. Step 4 leads to the third task just as step 2
                // does, and step 5 stores the flag and opens the unlock dialog just as step 3
                // does. Any other step only dismisses the dialog.
                switch (step) {
                    case 1:
                        new Handler().postDelayed(() -> runShowSecondTask(FirstTaskFlow.this), 500L);
                        logEvent("028_.2.1.0_ad20");
                        break;
                    case 2:
                    case 4:
                        new Handler().postDelayed(() -> runShowThirdTask(FirstTaskFlow.this), 500L);
                        logEvent("031_.2.1.0_ad23");
                        break;
                    case 3:
                    case 5:
                        // Written to the default SPUtils store before the unlock dialog opens.
                        SPUtils.getInstance().put("isWatchTaskAd", true);
                        new Handler().postDelayed(() -> runShowUnlockDialog(FirstTaskFlow.this), 500L);
                        logEvent("034_.2.1.0_ad26");
                        break;
                }
            }
        });
    }

    public void logEvent(String str) {
        if (str == null)
            return;
        // The event id is also passed as its label.
        MobclickAgent.onEvent(activity, str, str);
    }

    public void dismissLoading() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Show the first task dialog with a rewarded ad.
     */
    public void showFirstTask() {
        logEvent("show_task_dialog");
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_first_task);
        // Neither an outside tap nor Back closes these dialogs; only their own buttons do.
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        int dialogTaskOverlay = ContextCompat.getColor(activity, R.color.bg_90000);
        layer.backgroundColor(dialogTaskOverlay);
        layer.onClick(R.id.tvStartTask, (dialog, view) -> {
            logEvent("026_.2.1.0_ad18");
            // Passes the clicked dialog along so the ad callback can close it once the ad has been
            // watched.
            showRewardVideo(dialog, 1);
        });
        // Closing the first task ends the flow with no give-up offer, unlike the second and third
        // tasks.
        layer.onClickToDismiss(R.id.ivDismiss, (dialog, view) -> {
            logEvent("click_close_task_dialog");
        });
        layer.show();
    }

    public final void showGiveUpDialog(final int step) {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_task_give_up);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.bindView(dialog -> {
            TextView view = dialog.getView(R.id.tvLastTask);
            // Step 1 means the user came from the second task; any other value is treated as the
            // third task. The retry then runs as step 4 or step 5.
            view.setText(step == 1 ? R.string.continue_second_task : R.string.continue_third_task);
        });
        layer.onClick(R.id.tvLastTask, (dialog, view) -> {
            logEvent(step == 1 ? "click_pull_second_video_ad" : "click_pull_third_video_ad");
            showRewardVideo(dialog, step == 1 ? 4 : 5);
        });
        // Giving up just closes the dialog; nothing further is scheduled.
        layer.onClickToDismiss(R.id.tvGiveUp, (dialog, view) -> {
            logEvent("click_give_up");
        });
        layer.show();
    }

    /**
     * Show a loading spinner dialog.
     */
    public void showLoadingDialog() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_loading);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        // Reads the same overlay color as the other dialogs, but through Resources rather than
        // ContextCompat.
        layer.backgroundColor(activity.getResources().getColor(R.color.bg_90000));
        layer.bindView(dialog -> {
            ImageView loadingView = dialog.getView(R.id.ivLoading);
            // Relative to itself with 0.5 on both axes spins the icon about its own center, one full
            // turn per 1000 ms, looping without end.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000L);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            loadingView.startAnimation(rotateAnimation);
        });
        // Replaces any earlier reference before showing, so dismissLoading targets this dialog.
        currentDialog = layer;
        layer.show();
    }

    public final void showSecondTask() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_second_task);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        // Closing the second task opens the give-up dialog for step 1 after 500 ms.
        layer.onClickToDismiss(R.id.ivDismiss, (dialog, view) -> new Handler().postDelayed(() -> showGiveUpDialog(1), 500L));
        layer.onClick(R.id.tvStartTwoTask, (dialog, view) -> {
            logEvent("029_.2.1.0_ad21");
            showRewardVideo(dialog, 2);
        });
        layer.show();
    }

    public final void showThirdTask() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_third_task);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        // Closing the third task opens the give-up dialog for step 2 after 500 ms.
        layer.onClickToDismiss(R.id.ivDismiss, (dialog, view) -> new Handler().postDelayed(() -> showGiveUpDialog(2), 500L));
        layer.onClick(R.id.tvStartLastTask, (dialog, view) -> {
            logEvent("032_.2.1.0_ad24");
            showRewardVideo(dialog, 3);
        });
        layer.show();
    }

    public final void showUnlockDialog() {
        // onUnlockPrepared runs before the dialog is built. onUnlockConfirmed runs only on the
        // tvStartDetect tap, and closing with ivDismiss calls neither.
        if (callback != null) {
            callback.onUnlockPrepared();
        }
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_task_unlock);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.dismissOnClick(R.id.ivDismiss);
        layer.onClick(R.id.tvStartDetect, (dialog, view) -> {
            logEvent("click_unlock_battery_detect");
            if (callback != null) {
                callback.onUnlockConfirmed();
            }
            // The dialog closes only after onUnlockConfirmed returns.
            dialog.dismiss();
        });
        layer.show();
    }

    /**
     * Implemented by the screen that starts the flow; FirstTaskFlow calls it only from
     * showUnlockDialog.
     */
    public interface TaskCallback {
        void onUnlockConfirmed();

        void onUnlockPrepared();
    }
}

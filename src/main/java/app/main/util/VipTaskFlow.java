/*
 * Runs a rewarded-ad unlock chain. A watched step-1 ad from showGuideAdTask leads to
 * showVipFirstTask, a watched step-2 ad from there leads to showVipSecondTask, and a watched
 * step-3 ad stores a flag and plays the success screen. Every ad starts in showRewardVideoAd,
 * which covers the wait with the static loading dialog, dismisses the asking dialog on a close
 * after a show, and posts the next screen 500 ms later. When PowerModeUtil.isAdVersionA() is
 * false, close icons are hidden, the whole dialog area also starts the ad, and the second task and
 * give-up dialogs run a 5-second countdown held in countDownTimer.
 */
package app.main.util;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.view.LightningView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * VIP unlock flow with rewarded-ad steps (first/second/last guide dialogs,
 * ad playback, success animation, and give-up prompts).
 */
public class VipTaskFlow {
    /**
     * Static, so one reference is shared by all instances. showLoadingDialog sets it, and
     * dismissLoading closes it but leaves the reference in place.
     */
    public static DialogLayer loadingDialog;
    /**
     * Holds the most recently started countdown from the second task or the give-up dialog; taps
     * that start an ad cancel whatever is stored here.
     */
    public CountDownTimer countDownTimer;
    /**
     * Starts false and is set true by onShowRewardVideo; onCloseRewardVideo reads it to decide
     * whether the flow moves on.
     */
    public boolean adShown;
    public Activity activity;
    /**
     * May be null, so showUnlockSuccess checks it before calling.
     */
    public UnlockCallback callback;

    public VipTaskFlow(Activity activity, UnlockCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static boolean isAdShown(VipTaskFlow task) {
        return task.adShown;
    }

    public static boolean setAdShown(VipTaskFlow task, boolean show) {
        task.adShown = show;
        return show;
    }

    public static Activity getActivity(VipTaskFlow task) {
        return task.activity;
    }

    /**
     * These static helpers forward to the given instance. runRewardVideo is how VipCountdownTimer
     * starts the step-3 ad when its time ends.
     */
    public static void runShowUnlockSuccess(VipTaskFlow task) {
        task.showUnlockSuccess();
    }

    public static void runShowVipSecondTask(VipTaskFlow task) {
        task.showVipSecondTask();
    }

    public static void runRewardVideo(VipTaskFlow task, DialogLayer fragDialog, int step) {
        task.showRewardVideoAd(fragDialog, step);
    }

    public void showLoadingDialog() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_loading);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(activity.getResources().getColor(R.color.bg_90000));
        // Unlike the loading dialog in FirstTaskFlow, no spinner animation is bound here.
        loadingDialog = layer;
        layer.show();
    }

    public final void showVipSecondTask() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_vip_second_task);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.bindView(dialog -> {
            // The close icon shows only in version A; it stays INVISIBLE otherwise, so it still
            // takes up its space.
            dialog.getView(R.id.ivClose).setVisibility(PowerModeUtil.isAdVersionA() ? View.VISIBLE : View.INVISIBLE);
            TextView view = dialog.getView(R.id.tvStartTask);
            if (!PowerModeUtil.isAdVersionA()) {
                // Shows 5 seconds before the first tick. The format puts the seconds in
                // parentheses after the text, as in "...(5s)".
                view.setText(String.format("%s(%ss)", activity.getString(R.string.done_last_task), 5));
                // Runs 5,000 ms with a tick every 500 ms. It gets this dialog so that its finish,
                // like a tap, closes this dialog after a watched ad.
                countDownTimer = new VipCountdownTimer(this, 5000L, 500L, view, dialog);
                countDownTimer.start();
            }
        });
        // Opens the give-up dialog for step 3 at once, with no delay.
        layer.onClickToDismiss(R.id.ivClose, (dialog, view) -> showGiveUpDialog(3));
        layer.onClick(R.id.flStartTask, (dialog, view) -> {
            logEvent("023_.2.1.0_ad15");
            showRewardVideoAd(dialog, 3);
            // Cancelled after the ad is requested, so the countdown cannot start a second step-3
            // ad.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        layer.onClick(R.id.flRootView, (dialog, view) -> {
            // In version A a background tap does nothing, and only flStartTask starts the ad.
            if (PowerModeUtil.isAdVersionA()) return;
            logEvent("023_.2.1.0_ad15");
            showRewardVideoAd(dialog, 3);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        layer.show();
    }

    public final void showUnlockSuccess() {
        if (callback != null) {
            // onUnlockSuccess runs before the success dialog is built or shown.
            callback.onUnlockSuccess();
        }
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.view_unlock_success);
        layer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorHelper.createZoomAlphaOutAnim(view);
            }
        });
        // Starts the lightning effect once the dialog is visible.
        layer.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override
            public void onShow(DialogLayer dialog) {
                ((LightningView) dialog.getView(R.id.lightView)).startLightning();
            }

            @Override
            public void onDismiss(DialogLayer dialog) {
            }
        });
        layer.bindView(dialog -> {
            ConstraintLayout contentLayout = dialog.getView(R.id.clContent);
            FrameLayout rootLayout = dialog.getView(R.id.clRootView);
            // 800 ms after binding, the root background turns transparent and clContent breaks
            // into particles in style 2. PowerDialogTask receives this flow and the dialog as the
            // animation's listener.
            contentLayout.postDelayed(() -> {
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                SmashAnimator smasher = new ParticleSmasher(activity).with(contentLayout);
                smasher.setStyle(2);
                smasher.addAnimatorListener(new PowerDialogTask(this, dialog));
                smasher.start();
            }, 800);
        });
        // Neither Back nor an outside tap closes the success dialog.
        layer.setBackCancelable(false);
        layer.setOutsideCancelable(false);
        layer.show();
    }

    public final void showRewardVideoAd(DialogLayer fragDialog, int step) {
        // Each call replaces the static loadingDialog reference with a new dialog.
        showLoadingDialog();
        BFYAdMethod.showTaskRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onErrorRewardVideo(boolean shouldReport, String adType, int errorCode, boolean flag) {
                // The 200 ms delay comes before the close. An error leaves the asking dialog open
                // and the step unchanged.
                new Handler().postDelayed(() -> dismissLoading(), 200L);
                if (!shouldReport) return;
                Map<String, Object> map = new HashMap<>();
                // The key is chosen by ad type: "tt" uses one key and any other type uses the
                // other, with the error code as a string value.
                map.put(adType.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                MobclickAgent.onEventObject(getActivity(VipTaskFlow.this), "ad_error", map);
            }

            @Override
            public void onShowRewardVideo() {
                logEvent("015_.2.1.0_ad7");
                dismissLoading();
                // Only steps 1 to 3 add a step-specific event; all three callers use those values.
                setAdShown(VipTaskFlow.this, true);
                switch (step) {
                    case 1:
                        logEvent("018_.2.1.0_ad10");
                        break;
                    case 2:
                        logEvent("021_.2.1.0_ad13");
                        break;
                    case 3:
                        logEvent("024_.2.1.0_ad16");
                        break;
                }
            }

            @Override
            public void onCloseRewardVideo(boolean flag) {
                logEvent("016_.2.1.0_ad8");
                dismissLoading();
                // A close with no show leaves the asking dialog open and shows a toast.
                if (!isAdShown(VipTaskFlow.this)) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                // The null check lets a caller start an ad with no dialog to close.
                if (fragDialog != null) {
                    fragDialog.dismiss();
                }
                // Step 1 from the guide leads to the first task, step 2 leads to the second task,
                // and step 3 stores the flag and opens the success screen. Give-up dialogs reuse
                // steps 2 and 3, so they rejoin the chain exactly as a direct tap would.
                switch (step) {
                    case 1:
                        new Handler().postDelayed(() -> showVipFirstTask(), 500L);
                        logEvent("019_.2.1.0_ad11");
                        break;
                    case 2:
                        new Handler().postDelayed(() -> runShowVipSecondTask(VipTaskFlow.this), 500L);
                        logEvent("022_.2.1.0_ad14");
                        break;
                    case 3:
                        // Written to the default SPUtils store before the success screen is
                        // posted.
                        SPUtils.getInstance().put("isWatchTaskAd", true);
                        new Handler().postDelayed(() -> runShowUnlockSuccess(VipTaskFlow.this), 500L);
                        logEvent("025_.2.1.0_ad17");
                        break;
                }
            }
        });
    }

    public void logEvent(String str) {
        if (str == null)
            return;
        MobclickAgent.onEvent(activity, str, str);
    }

    public void dismissLoading() {
        // Closes the dialog but keeps the reference, so a later call closes the same dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showVipFirstTask() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_vip_first_task);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        // The close icon shows only in version A.
        layer.bindView(dialog -> dialog.getView(R.id.ivClose).setVisibility(PowerModeUtil.isAdVersionA() ? View.VISIBLE : View.INVISIBLE));
        layer.onClick(R.id.flRootView, (dialog, view) -> {
            if (PowerModeUtil.isAdVersionA()) return;
            // The background tap and the button log different event ids, but both start the step-2
            // ad.
            logEvent("026_.2.1.0_ad23");
            showRewardVideoAd(dialog, 2);
        });
        layer.onClick(R.id.tvStartTask, (dialog, view) -> {
            logEvent("020_.2.1.0_ad12");
            showRewardVideoAd(dialog, 2);
        });
        // Opens the give-up dialog for step 2 at once.
        layer.onClickToDismiss(R.id.ivClose, (dialog, view) -> showGiveUpDialog(2));
        layer.show();
    }

    /**
     * Called with step 2 or 3. The step selects both the event id and the ad step, and any value
     * other than 2 logs the step-3 event.
     */
    public final void showGiveUpDialog(final int step) {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_task_give_up_1);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.bindView(dialog -> {
            TextView view = dialog.getView(R.id.tvContinueTask);
            dialog.getView(R.id.ivClose).setVisibility(PowerModeUtil.isAdVersionA() ? View.VISIBLE : View.INVISIBLE);
            if (!PowerModeUtil.isAdVersionA()) {
                view.setText(String.format("%s(%ss)", activity.getString(R.string.continue_task), 5));
                // Receives the step and this dialog, and replaces any earlier timer held in
                // countDownTimer.
                countDownTimer = new ContinueCountdownTimer(this, 5000L, 500L, view, step, dialog);
                countDownTimer.start();
            }
        });
        layer.onClick(R.id.flRootView, (dialog, view) -> {
            if (PowerModeUtil.isAdVersionA()) return;
            logEvent(step == 2 ? "020_.2.1.0_ad12" : "023_.2.1.0_ad15");
            showRewardVideoAd(dialog, step);
            // As in the second task: the countdown would start the same step's ad once more.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        layer.onClick(R.id.flContinueTask, (dialog, view) -> {
            logEvent(step == 2 ? "020_.2.1.0_ad12" : "023_.2.1.0_ad15");
            showRewardVideoAd(dialog, step);
            // As in the second task: the countdown would start the same step's ad once more.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        // Closing just dismisses the give-up dialog; no further screen is scheduled.
        layer.dismissOnClick(R.id.ivClose);
        layer.show();
    }

    public void showGuideAdTask() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_guide_ad_task);
        layer.setOutsideCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        // Slides in from the bottom with its own animators; unlike the other dialogs, the
        // setBackCancelable(false) call is not made here.
        layer.gravity(Gravity.BOTTOM);
        layer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorHelper.createBottomOutAnim(view);
            }
        });
        layer.bindView(dialog -> {
            // Uses GONE here, so the hidden icon frees its space, unlike the INVISIBLE icons in
            // the other dialogs.
            dialog.getView(R.id.ivDismiss).setVisibility(PowerModeUtil.isAdVersionA() ? View.VISIBLE : View.GONE);
        });
        layer.dismissOnClick(R.id.ivDismiss);
        // tvUsAd closes the guide without requesting an ad.
        layer.dismissOnClick(R.id.tvUsAd);
        // Outside version A, tapping the tag area also starts the step-1 ad and logs the same
        // event as the button.
        layer.onClick(R.id.clTag, (dialog, view) -> {
            if (PowerModeUtil.isAdVersionA()) return;
            logEvent("017_.2.1.0_ad9");
            showRewardVideoAd(dialog, 1);
        });
        layer.onClick(R.id.tvUseNoAd, (dialog, view) -> {
            logEvent("017_.2.1.0_ad9");
            showRewardVideoAd(dialog, 1);
        });
        layer.show();
    }

    /**
     * Called once the step-3 ad has been watched, just before the success animation.
     */
    public interface UnlockCallback {
        void onUnlockSuccess();
    }
}

/*
 * Drives the settings screen. initContent shows the price from remote config, restores the
 * status-bar switch from preferences, attaches the switch listener and starts the more-app banner.
 * onClick dispatches the tappable rows, and onResume hides the VIP row once unlocked. Buying first
 * checks the phone-state permission, then calls pay(), whose success callback stores the VIP state
 * and finishes with RESULT_OK. The preference keys "openBar" and "isCloseMore" hold shared state:
 * the first mirrors the switch, and the second keeps the banner hidden after its close button is
 * pressed.
 */
package com.belbelor.e8d.yzp5;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import app.main.util.PowerModeUtil;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.barSwitch)
    public Switch barSwitch;
    @BindView(R.id.bannerMore)
    public Banner bannerMore;
    @BindView(R.id.lnMoreApp)
    public LinearLayout lnMoreApp;
    @BindView(R.id.tvPayMoney)
    public TextView tvPayMoney;
    @BindView(R.id.flVip)
    public FrameLayout flVip;
    @BindView(R.id.flBanner)
    public FrameLayout flBanner;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.flMoreApp)
    public FrameLayout flMoreApp;

    @Override
    public boolean isTransparentBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // The price is read from the remote config key "money" and falls back to "2". pay() reads
        // the same key as the charge amount, so the label and the charge agree.
        String money = BFYConfig.getOtherParamsForKey("money", "2");

        // The amount comes before the localized title: with the default, the text is "2" followed
        // by R.string.pay_money_title.
        tvPayMoney.setText(String.format("%s%s", money, getString(R.string.pay_money_title)));

        // From API 23 on, changing system settings needs a separate grant. Without it the stored
        // flag is forced to false so that the switch and the preference cannot disagree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查应用的系统设置权限
            if (!Settings.System.canWrite(this)) {
                SPUtils.getInstance().put("openBar", false);
                barSwitch.setChecked(false);
            } else {
                // Writing the value back onto itself also stores false when the key was missing.
                SPUtils.getInstance().put("openBar", SPUtils.getInstance().getBoolean("openBar", false));
                barSwitch.setChecked(SPUtils.getInstance().getBoolean("openBar", false));
            }
        } else {
            SPUtils.getInstance().put("openBar", SPUtils.getInstance().getBoolean("openBar", false));
            barSwitch.setChecked(SPUtils.getInstance().getBoolean("openBar", false));
        }

        BFYMethod.setShowMoreApp(lnMoreApp);

        // The listener is attached after the initial setChecked calls, so restoring the state
        // above does not show the dialog or a notification.
        barSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                SPUtils.getInstance().put("openBar", false);
                // Calling setChecked inside this listener triggers it again; that nested call
                // takes the same branch, stores false and sets false again, which no longer
                // changes the state, and shows no dialog, so the dialog appears once.
                barSwitch.setChecked(false);

                // The dialog appears only when the user tries to turn the switch on; turning it
                // off needs no permission.
                if (isChecked) showPermissionDialog();
            } else {
                // The choice is stored before the liveness check, so it persists even if the
                // activity is already finishing.
                SPUtils.getInstance().put("openBar", isChecked);
                if (!ActivityUtils.isActivityAlive(this)) return;
                if (isChecked) {
                    showNotification();
                } else {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null) return;
                    // cancelAll removes every notification this app has posted, not only the one
                    // from showNotification.
                    notificationManager.cancelAll();
                }
            }
        });

        loadMoreAppBanner();
    }

    public final void loadMoreAppBanner() {
        // Once the banner is closed through ivClose, it is never loaded again, because the flag is
        // stored permanently.
        if (SPUtils.getInstance().getBoolean("isCloseMore", false)) {
            return;
        }

        // Pictures already held by BFYConfig are shown at once; the network request runs only when
        // none are available.
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            flBanner.setVisibility(View.VISIBLE);
            bannerMore.setPages(BFYConfig.getMoreAppPics(), new BannerCreator(this));
            bannerMore.setBannerStyle(0);
            bannerMore.start();
            return;
        }

        // 广告
        BFYRequest.getMoreAppPic((b, list) -> {
            if (!ActivityUtils.isActivityAlive(SettingActivity.this)) return;
            // The callback's list only serves as a success check; the pages are read again from
            // BFYConfig.getMoreAppPics().
            if (b && list != null) {
                // View changes are posted with runOnUiThread so they run on the main thread,
                // whatever thread the callback uses.
                runOnUiThread(() -> {
                    flBanner.setVisibility(View.VISIBLE);
                    bannerMore.setPages(BFYConfig.getMoreAppPics(), new BannerCreator(this));
                    bannerMore.setBannerStyle(0);
                    bannerMore.start();
                });
            }
        });
    }

    @OnClick({R.id.flVip, R.id.ivPageBack, R.id.flMoreApp,
            R.id.flUpdate, R.id.flFeedback, R.id.flScore, R.id.flInvited,
            R.id.ivClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flVip:
                // Paying requires READ_PHONE_STATE. If it is missing, it is requested with code 2,
                // and onRequestPermissionsResult calls pay() once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                } else {
                    pay();
                }
                break;
            case R.id.flInvited: // 分享给好友
                BFYMethod.share(this);
                break;
            case R.id.flScore: // 给我好评
                BFYMethod.score(this);
                break;
            case R.id.flFeedback: // 意见反馈
                // Skips opening the page when a WebActivity is already the top activity, avoiding
                // stacked copies.
                if (ActivityUtils.getTopActivity() instanceof WebActivity)
                    return;
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.flUpdate: // 更新版本
                // This uses the same top-activity guard as the feedback row, here against
                // AboutActivity, so repeated taps do not stack copies.
                if (ActivityUtils.getTopActivity() instanceof AboutActivity)
                    return;
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.flMoreApp: // 显示更多应用
                if (ActivityUtils.getTopActivity() instanceof WebActivity)
                    return;
                BFYMethod.openUrl(this, UrlType.UrlTypeMoreApp);
                break;
            case R.id.ivClose:
                // Hiding the banner and storing "isCloseMore" makes loadMoreAppBanner return early
                // on later visits.
                flBanner.setVisibility(View.GONE);
                SPUtils.getInstance().put("isCloseMore", true);
                break;
        }
    }

    public final void pay() {
        // "paid1" is reported before the payment starts and "paid2" only in the success callback,
        // so the pair separates payments started from payments completed.
        reportEvent("013_.2.0.0_paid1");
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "2"), () -> {
            reportEvent("013_.2.0.0_paid2");
            // The VIP state is saved before the screen finishes with RESULT_OK, which signals a
            // completed purchase to the activity that started this screen.
            PowerModeUtil.saveVipState(true);

            setResult(Activity.RESULT_OK, new Intent());
            finish();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, and the method returns without a toast.
        if (permissions.length <= 0 && grantResults.length <= 0) {
            return;
        }
        // Only the first result is checked.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 不允许
            Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        // Code 2 comes only from the flVip request, so paying resumes only after that permission
        // is granted.
        if (requestCode == 2) {
            pay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 读取 VIP 状态，结果未使用
        SPUtils.getInstance().getBoolean("isVip", false);
        // Running this check in onResume updates the VIP row when the user returns from another
        // screen, such as after paying.
        flVip.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);

        privacyPolicyShowState(viewTag);
    }

    /**
     * Builds one page view per picture for the more-app banner and keeps the activity so that a
     * tap can open the more-app page.
     */
    public static class BannerCreator implements BannerViewHolder<String> {
        public BFYBaseActivity activity;

        public BannerCreator(BFYBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public View createView(Context context, final int position, String model) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView ivBanner = view.findViewById(R.id.ivBanner);
            // Only the two top corners are rounded, by 4 dp.
            RoundedCornersTransformation topLeft = new RoundedCornersTransformation(SizeUtils.dp2px(4.0F), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation topRight = new RoundedCornersTransformation(SizeUtils.dp2px(4.0F), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(topLeft, topRight);
            // model is the picture source given to setPages; Glide loads it asynchronously into
            // ivBanner with the combined corner rounding.
            Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(transformation)).into(ivBanner);

            ivBanner.setOnClickListener(v -> {
                // This guard matches the flMoreApp row, so tapping the banner repeatedly does not
                // stack copies of the web page.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(activity, UrlType.UrlTypeMoreApp);
            });

            return view;
        }
    }
}

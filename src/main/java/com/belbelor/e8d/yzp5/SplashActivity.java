/*
 * Runs the launch sequence. It shows a notice dialog on first start or after a version change,
 * then a permission explanation and the system request, then a splash ad or a short wait before
 * MainActivity. Every path except refusing the notice ends in loadSplashAd; refusing the notice
 * exits the process. The skip view calls startMainActivity at any time.
 */
package com.belbelor.e8d.yzp5;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import app.main.SplashAdListener;
import app.main.util.NoticeDialogs;
import app.main.util.PowerModeUtil;

import per.goweii.anylayer.DialogLayer;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;
    @BindView(R.id.skipView)
    public TextView skipView;

    /**
     * These three permissions are checked with PowerModeUtil.hasAllPermissions and requested
     * together with code 1.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // The swipe-back gesture is turned off so the splash screen cannot be dismissed by
        // swiping.
        getSwipeBackLayout().setEnableGesture(false);

        String copyVersion = SPUtils.getInstance().getString("app_version", "");
        // The notice dialog appears on first launch and whenever the stored version differs from
        // AppUtils.getAppVersionName(); the version is saved only after the user accepts.
        if (TextUtils.isEmpty(copyVersion) || !copyVersion.equals(AppUtils.getAppVersionName())) {
            // The notice is posted to show 1000 ms later, so it appears after the splash screen.
            splashContainer.postDelayed(() -> NoticeDialogs.showNoticeDialog(this, refused -> {
                if (refused) {
                    finish();
                    // After finish, System.exit ends the whole process, so the app cannot continue
                    // without the user accepting the notice.
                    System.exit(0);
                } else {
                    SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                    showPermissionTipDialog();
                }
            }), 1000);
        } else {
            loadSplashAd();
        }

        skipView.setOnClickListener(v -> startMainActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives empty arrays; the splash still goes on to the ad.
        if (!(permissions.length > 0 && grantResults.length > 0)) {
            loadSplashAd();
            return;
        }
        boolean allow = true;
        // One denial is enough to count as a refusal. For example, if storage is granted but phone
        // state is denied, allow becomes false.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allow = false;
                break;
            }
        }
        if (!allow) { // 不允许
            // setPhoneState receives false when any permission is denied and true only when all
            // are granted.
            BFYMethod.setPhoneState(false);
            loadSplashAd();
            return;
        }

        BFYMethod.setPhoneState(true);
        loadSplashAd();

        // 友盟初始化
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public final void showPermissionTipDialog() {
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_permission_tip);
        // Neither an outside tap nor the back key closes the dialog, so the user must choose Allow
        // or Deny.
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindView(holder -> {
            TextView tvContent = holder.getView(R.id.tvContent);
            // The text explains the uses of the storage and phone-state permissions and says that
            // refusing does not stop the user from using the app.
            tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。" +
                    "如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。" +
                    "\n\n读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。" +
                    "如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n");
        });
        dialog.onClickToDismiss(R.id.tvAllow, (holder, view) -> {
            // If all permissions are already held, the system prompt is skipped and the flow goes
            // straight on.
            if (!PowerModeUtil.hasAllPermissions(this, permissions)) { // 不允许
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                loadSplashAd();

                BFYMethod.setPhoneState(true);

                // 友盟初始化
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            }
        });
        dialog.onClickToDismiss(R.id.tvDeny, (holder, view) -> {
            BFYMethod.setPhoneState(false);
            loadSplashAd();
        });
        dialog.show();
    }

    public final void loadSplashAd() {
        // The first callback starts the ad library with the report key and the app name plus
        // "_android". The second receives skipAd, adKey and adExtra and runs its work 600 ms later
        // on the container.
        BFYMethod.splashReportStatistical(this, reportKey -> BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", false, reportKey, false),
                (skipAd, adKey, adExtra) -> splashContainer.postDelayed(() -> {
                    // Without an ad, MainActivity opens after another 1000 ms, about 1.6 s after
                    // the second callback.
                    if (!skipAd && BFYMethod.isShowAdState()) {
                        // The stored VIP flag and the "splashAd" remote parameter, which defaults
                        // to empty, are passed to showSplashAd together with the container and the
                        // skip view.
                        boolean isVip = SPUtils.getInstance().getBoolean("isVip", false);
                        String splashAdParams = BFYConfig.getOtherParamsForKey("splashAd", "");
                        BFYAdMethod.showSplashAd(this, splashContainer, skipView, adKey, adExtra, isVip, splashAdParams,
                                new SplashAdListener(this));
                    } else {
                        new Handler().postDelayed(this::startMainActivity, 1000L);
                    }
                }, 600L));
    }

    /**
     * 跳转主页面
     */
    public final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * This static helper lets code that holds only a SplashActivity reference move on to
     * MainActivity.
     */
    public static void openMain(SplashActivity activity) {
        activity.startMainActivity();
    }

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}

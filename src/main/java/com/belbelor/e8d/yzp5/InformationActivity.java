/*
 * Shows a phone-information screen: setup fills text views with device, screen, memory, storage,
 * uptime, network and CPU values read through DeviceUtil, then handles the camera permission
 * before reading camera pixel values on a worker thread. Battery views are filled separately, each
 * time onBatteryChanged receives a battery-changed intent. The camera path goes through an
 * explanation dialog whose shown state is kept in SPUtils under "isShowInfoPermission", so a later
 * visit without the permission only gets a toast. A granted permission result, or the dialog's
 * allow button when the permission is already held, leads to loadCameraInfo.
 */
package com.belbelor.e8d.yzp5;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.device.info.core.util.CameraUtil;
import app.main.util.DeviceUtil;
import app.main.util.PowerModeUtil;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * 功能：手机信息
 */
public class InformationActivity extends BaseActivity {

    /**
     * Each view field below is assigned by InformationActivity_ViewBinding from the layout ids and
     * set back to null by its unbind, so the fields are usable only between those two points.
     */
    @BindView(R.id.tvPhoneModel)
    public TextView tvPhoneModel;
    @BindView(R.id.tvSystemVersion)
    public TextView tvSystemVersion;
    @BindView(R.id.tvUsePercent)
    public TextView tvUsePercent;
    @BindView(R.id.tvFreeSpace)
    public TextView tvFreeSpace;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tvScreenSize)
    public TextView tvScreenSize;
    @BindView(R.id.tvScreenPixel)
    public TextView tvScreenPixel;
    @BindView(R.id.tvCamera)
    public TextView tvCamera;
    @BindView(R.id.tvLastBoot)
    public TextView tvLastBoot;
    @BindView(R.id.tvRunningTime)
    public TextView tvRunningTime;
    @BindView(R.id.tvNetworkType)
    public TextView tvNetworkType;
    @BindView(R.id.tvIpAddress)
    public TextView tvIpAddress;
    @BindView(R.id.tvSubnetMask)
    public TextView tvSubnetMask;
    @BindView(R.id.tvCpu)
    public TextView tvCpu;
    @BindView(R.id.tvCores)
    public TextView tvCores;
    @BindView(R.id.tvRam)
    public TextView tvRam;
    @BindView(R.id.tvInternalStorage)
    public TextView tvInternalStorage;
    @BindView(R.id.tvBatteryStatus)
    public TextView tvBatteryStatus;
    @BindView(R.id.tvBatteryLevel)
    public TextView tvBatteryLevel;
    @BindView(R.id.tvTemperature)
    public TextView tvTemperature;
    @BindView(R.id.tvVoltage)
    public TextView tvVoltage;
    @BindView(R.id.tvBrand)
    public TextView tvBrand;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;

    /**
     * Layout for this screen; it must hold every id the binding class looks up, because each
     * lookup there is required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public boolean isTransparentBar() {
        return false;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    @Override
    public boolean shouldUseImmersiveBar() {
        return false;
    }

    /**
     * 格式化开机时间
     */
    public final String formatUptime(long runTime) {
        // Splits milliseconds into days, hours, minutes and seconds by dividing by each unit and
        // keeping the remainder for the next one. Example: 90061000 ms gives 1 day with 3661000
        // left, then 1 h with 61000 left, 1 m with 1000 left and 1 s, so "1 d, 1 h, 1 m, 1s".
        long unitTime = 24 * 60 * 60 * 1000;
        long day = runTime / unitTime;
        runTime = runTime - day * unitTime;

        unitTime = 60 * 60 * 1000;
        long hour = runTime / unitTime;
        runTime = runTime - hour * unitTime;

        unitTime = 60 * 1000;
        long minute = runTime / unitTime;
        runTime = runTime - minute * unitTime;

        unitTime = 1000;
        // Milliseconds below a full second are dropped by the integer division.
        long second = runTime / unitTime;

        StringBuilder builder = new StringBuilder();
        // The day part is left out when the value is under one day, while hours, minutes and
        // seconds are always written, even when they are 0.
        if (day >= 1) {
            builder.append(day).append(" d, ");
            //天
        }

        builder.append(hour).append(" h, ");//小时
        builder.append(minute).append(" m, ");//分钟
        builder.append(second).append("s");//秒
        return builder.toString();
    }

    /**
     * 获取摄像头参数
     */
    public final void loadCameraInfo() {
        // The camera queries run off the main thread, and the text is set through runOnUiThread
        // because views may only be changed on the UI thread.
        new Thread(() -> {
            String cameraInfo = CameraUtil.getCameraPixels(CameraUtil.getBackCamera());
            String frontCamera = CameraUtil.getCameraPixels(CameraUtil.getFrontCamera());
            runOnUiThread(() -> {
                // Both values non-empty gives "back+front"; an empty front value shows only the
                // back value; an empty back value leaves the view's text unchanged.
                if (!TextUtils.isEmpty(cameraInfo) && !TextUtils.isEmpty(frontCamera)) {
                    tvCamera.setText(String.format("%s+%s", cameraInfo, frontCamera));
                } else if (!TextUtils.isEmpty(cameraInfo)) {
                    tvCamera.setText(cameraInfo);
                }
            });
        }).start();
    }

    /**
     * 设备信息
     */
    public final void showDeviceInfo() {
        // Reads every value synchronously on the calling thread and writes it straight into its
        // view.
        double inches = DeviceUtil.getScreenSizeInches(this);
        tvScreenSize.setText(String.format("%s in", inches));//屏幕尺寸
        String screenResolution = DeviceUtil.getScreenResolution();
        tvScreenPixel.setText(screenResolution);//屏幕像素
        long availableMemory = DeviceUtil.getAvailableMemory(this);
        long totalMemory = DeviceUtil.getTotalMemory();
        // Available memory as a percentage of total memory with one decimal, e.g. 1.5 GB available
        // of 4 GB shows "37.5".
        float v = (float) availableMemory / totalMemory * 100;
        tvUsePercent.setText(String.format("%.1f", v));
        String availableStorage = DeviceUtil.getAvailableStorage(this);
        tvFreeSpace.setText(availableStorage);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Boot time is the current wall-clock time minus elapsedRealtime, which counts
        // milliseconds since boot including deep sleep.
        tvLastBoot.setText(TimeUtils.millis2String(System.currentTimeMillis() - SystemClock.elapsedRealtime(), sdf));
        long uptime = SystemClock.elapsedRealtime();
        tvRunningTime.setText(formatUptime(uptime));
        String ipAddress = DeviceUtil.getIpAddress();
        tvIpAddress.setText(ipAddress);
        int cpuCoreCount = DeviceUtil.getCpuCoreCount();
        tvCores.setText(String.valueOf(cpuCoreCount));//内核数
        // A network state with no case here leaves the view's text unchanged.
        switch (DeviceUtil.getNetworkState()) {
            case NETWORK_WIFI:
                tvNetworkType.setText(R.string.network_wifi);
                break;
            case NETWORK_4G:
                tvNetworkType.setText(R.string.network_four);
                break;
            case NETWORK_3G:
                tvNetworkType.setText(R.string.network_three);
                break;
            case NETWORK_2G:
                tvNetworkType.setText(R.string.network_two);
                break;
            case NETWORK_NO:
                tvNetworkType.setText(R.string.network_no);
                break;
            case NETWORK_UNKNOWN:
                tvNetworkType.setText(R.string.network_unKnow);
                break;
        }
        String cpuAbi = DeviceUtil.getCpuAbi();//cpu 型号
        tvCpu.setText(cpuAbi);//cpu
        String totalMemorySize = Formatter.formatFileSize(this, DeviceUtil.getTotalMemory());
        tvRam.setText(totalMemorySize);//ram
        String availableStorage1 = DeviceUtil.getAvailableStorage(this);
        String totalStorage = DeviceUtil.getTotalStorage(this);
        // The phone_size string takes the available storage text, then the total storage text, as
        // its two format arguments.
        tvInternalStorage.setText(String.format(getString(R.string.phone_size), availableStorage1, totalStorage));
        tvSubnetMask.setText(TextUtils.isEmpty(DeviceUtil.getSubnetMask()) ? "" : DeviceUtil.getSubnetMask());
    }

    /**
     * Outside taps and the back key are disabled, so the dialog closes only through its allow or
     * deny buttons.
     */
    public final void showCameraPermissionDialog() {
        DialogLayer layer = DialogLayer.with(this);
        layer.contentView(R.layout.dialog_permission_tip);
        layer.setOutsideCancelable(false);
        layer.setBackCancelable(false);
        layer.backgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        layer.onShowListener(new Layer.OnShowListener() {
            @Override
            public void onShown(DialogLayer dialog) {
            }

            @Override
            public void onShowing(DialogLayer dialog) {
                // Marks the dialog as shown as soon as it starts showing, whichever button is
                // pressed later, so initContent shows a toast instead of this dialog on later
                // visits.
                SPUtils.getInstance().put("isShowInfoPermission", true);
            }
        });
        layer.bindView(dialog -> {
            TextView tvContent = dialog.getView(R.id.tvContent);
            // Tells the user that the camera permission is used only to read camera pixel values,
            // and that refusing lowers the experience without stopping use of the app.
            String content = "相机权限：获取摄像头像素参数值。如您拒绝授权，则无法获取到摄像头像素参数值，您的使用体验将显著降低，但这不影响您继续使用。";
            tvContent.setText(content);
        });
        // Allow dismisses the dialog, then either requests the camera permission with request code
        // 1, whose answer arrives in onRequestPermissionsResult, or loads the camera data at once
        // if the permission is already held.
        layer.onClickToDismiss(R.id.tvAllow, (dialog, view) -> {
            if (!PowerModeUtil.hasAllPermissions(this, cameraPermissions)) {
                ActivityCompat.requestPermissions(this, cameraPermissions, 1);
            } else {
                loadCameraInfo();
            }
        });
        // Deny only dismisses, so no request is made and the camera view keeps its layout text.
        layer.dismissOnClick(R.id.tvDeny);
        layer.show();
    }

    /**
     * Only the first grant result is checked in onRequestPermissionsResult, which matches this
     * single-entry array.
     */
    public String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Sets up in order: model and version texts, the app bar listener, device info, the camera
        // permission path, then the banner ad.
        tvPhoneModel.setText(DeviceUtil.getDeviceModel());
        tvSystemVersion.setText(String.format("Android %s", DeviceUtil.getAndroidVersion()));
        // Offset 0 means the app bar is fully expanded, which shows the generic title and the
        // rounded-top background. An offset whose size reaches the total scroll range means fully
        // collapsed, which shows the device model on plain white. Offsets in between keep whatever
        // was set last.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            if (offset == 0) {
                tvPageTitle.setText(R.string.phone_info);
                scrollView.setBackgroundResource(R.drawable.shape_bg_white_top_corner);
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                tvPageTitle.setText(DeviceUtil.getDeviceModel());
                scrollView.setBackgroundColor(Color.WHITE);
            }
        });
        showDeviceInfo();
        if (PowerModeUtil.hasAllPermissions(this, cameraPermissions)) {
            loadCameraInfo();
        } else {
            // Defaults to false, so the explanation dialog is shown on the first visit without the
            // permission.
            boolean showInfoPermission = SPUtils.getInstance().getBoolean("isShowInfoPermission", false);
            if (showInfoPermission) {
                ToastUtils.showShort(R.string.toast_open_permission);
            } else {
                showCameraPermissionDialog();
            }
        }
        showBannerAd(flBannerAd);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code is accepted. Empty result arrays, which Android delivers when a request
        // is interrupted, are skipped, and camera data loads only when the first permission was
        // granted.
        if (permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadCameraInfo();
        }
    }

    /**
     * The back icon's click reaches this method through the binding class and closes the screen.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        super.onBatteryChanged(intent);
        // Intents without an action are ignored before any extra is read.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // The voltage extra is in millivolts, so 4123 shows as "4.1V".
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);//获取电池电压
            tvVoltage.setText(String.format("%.1fV", voltage / 1000.0));
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);//获取电池温度
            // The temperature extra is in tenths of a degree, so 312 shows as "31.2℃".
            tvTemperature.setText(String.format("%.1f℃", temperature / 10.0));
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);//获取电池技术
            tvBrand.setText(technology);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//获取当前电量
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);//获取总电量
            // Level scaled to the reported scale as a truncated integer percent, e.g. level 45 of
            // scale 100 gives 45, and level 91 of scale 200 also gives 45.
            int percent = level * 100 / scale;
            tvBatteryLevel.setText(String.format("%d%%", percent));

            // A status outside the four cases below leaves the status text unchanged.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    tvBatteryStatus.setText(R.string.charging);
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    tvBatteryStatus.setText(R.string.discharging);
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    tvBatteryStatus.setText(R.string.not_charging);
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    tvBatteryStatus.setText(R.string.full);
                    break;
            }
        }
    }
}

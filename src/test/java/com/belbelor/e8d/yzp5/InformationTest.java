/*
 * Registers two fake cameras and a DHCP netmask, opens InformationActivity through the main
 * screen's tap, and checks each phone fact against the same Build or DeviceUtil value rather than
 * a fixed string. Facts that depend on the clock or host are only matched against patterns. It
 * then walks the first-visit camera explanation, grants the permission, waits for the camera line
 * and feeds two battery broadcasts. A second visit with the permission denied must skip the
 * explanation and only toast.
 */
package com.belbelor.e8d.yzp5;

import static android.os.BatteryManager.*;
import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import app.main.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import com.blankj.utilcode.util.SPUtils;

/** Phone information, camera pixels after the camera permission, battery facts. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    /**
     * Registers a camera's facing and its picture-size list. This must run before
     * InformationActivity opens the cameras, because the sizes live in the Parameters kept for
     * that id.
     */
    private static void camera(int id, int facing, String sizes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        // Robolectric keeps one Parameters object per camera id for later opens.
        Camera camera = Camera.open(id);
        camera.getParameters().set("picture-size-values", sizes);
        // The camera is released once its sizes are set, leaving the id free for the activity to
        // open.
        camera.release();
    }

    @Test
    public void showsPhoneFactsCameraAfterPermissionAndBattery() throws InterruptedException {
        // The largest size of each camera counts. 4160x3120 = 12,979,200 pixels rounds to 13, and
        // 2592x1944 = 5,038,848 rounds to 5, which gives "13MP+5MP" with the back camera first.
        // The 640x480 entry is ignored.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "640x480,4160x3120");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "2592x1944");
        DhcpInfo wifi = new DhcpInfo();
        // DhcpInfo holds the mask with its first octet in the low byte, so 0x00ffffff reads as
        // 255.255.255.0.
        wifi.netmask = 0x00ffffff;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(wifi);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.lnPhoneInfo);
        // The activity is built from the intent the tap started, so any extras from the main
        // screen are kept. The controller is held so this visit can be destroyed later.
        ActivityController<InformationActivity> visit = Robolectric.buildActivity(InformationActivity.class,
                nextStarted(InformationActivity.class)).setup();
        InformationActivity info = visit.get();

        assertEquals(Build.MODEL, text(info, R.id.tvPhoneModel));
        assertEquals("Android " + Build.VERSION.RELEASE, text(info, R.id.tvSystemVersion));
        assertEquals(DeviceUtil.getScreenSizeInches(info) + " in", text(info, R.id.tvScreenSize));
        assertEquals(DeviceUtil.getScreenResolution(), text(info, R.id.tvScreenPixel));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(info, R.id.tvCores));
        assertEquals(Build.CPU_ABI, text(info, R.id.tvCpu));
        assertEquals(Formatter.formatFileSize(info, DeviceUtil.getTotalMemory()), text(info, R.id.tvRam));
        String free = DeviceUtil.getAvailableStorage(info);
        assertEquals(free, text(info, R.id.tvFreeSpace));
        assertEquals(free + " GB free of " + DeviceUtil.getTotalStorage(info) + " GB", text(info, R.id.tvInternalStorage));
        // Usage is one decimal place, boot time is yyyy-MM-dd HH:mm:ss, and the uptime's day part
        // may be left out.
        assertTrue(text(info, R.id.tvUsePercent).matches("\\d+\\.\\d"));
        assertTrue(text(info, R.id.tvLastBoot).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(info, R.id.tvRunningTime).matches("(\\d+ d, )?\\d+ h, \\d+ m, \\d+s"));
        assertFalse(text(info, R.id.tvNetworkType).isEmpty());
        assertEquals("255.255.255.0", text(info, R.id.tvSubnetMask));

        // First visit: the explanation, whose "allow" asks for the camera.
        assertTrue(SPUtils.getInstance().getBoolean("isShowInfoPermission", false));
        // Allow must close the explanation and request CAMERA as the first permission.
        tap(info, R.id.tvAllow);
        assertNull(info.findViewById(R.id.tvAllow));
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result callback is invoked by hand with request code 1. Only then may the activity
        // read the cameras.
        info.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera line fills in after the result, so the test waits until it is non-empty
        // before comparing.
        until(() -> !text(info, R.id.tvCamera).isEmpty());
        assertEquals("13MP+5MP", text(info, R.id.tvCamera));

        // Only level, status and plug are passed. The voltage, temperature and technology expected
        // below come from what battery() puts into the intent.
        broadcast(battery(57, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC));
        assertEquals("4.2V", text(info, R.id.tvVoltage));
        assertEquals("31.5℃", text(info, R.id.tvTemperature));
        assertEquals("Li-ion", text(info, R.id.tvBrand));
        assertEquals("57%", text(info, R.id.tvBatteryLevel));
        assertEquals("Charging", text(info, R.id.tvBatteryStatus));
        broadcast(battery(57, BATTERY_STATUS_DISCHARGING, 0));
        assertEquals("Discharging", text(info, R.id.tvBatteryStatus));
        // The first visit is torn down before the permission changes and the second visit starts.
        visit.pause().stop().destroy();

        // isShowInfoPermission is already true, so the next visit shows no explanation. With the
        // camera denied, it only toasts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // A later visit, the permission revoked meanwhile, only toasts.
        InformationActivity again = start(InformationActivity.class);
        assertNull(again.findViewById(R.id.tvAllow));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_open_permission),
                Screens.toast());
    }
}

package app.device.info.core.util;

import android.hardware.Camera;

/**
 * Camera facts for the phone-info screen, read through the old camera API.
 */
public class CameraUtil {

    /**
     * Returns null when there is no back camera or it cannot be opened. A non-null camera must be
     * released by the caller; getCameraPixels does that.
     */
    public static Camera getBackCamera() {
        return openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static Camera getFrontCamera() {
        return openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Opens the first camera that faces the given way, or returns null when there is none or it
     * cannot be opened.
     */
    public static Camera openCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One CameraInfo is reused and overwritten for each index, so it reads true only for the
        // index just passed to getCameraInfo.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    // Camera.open throws a RuntimeException when the camera is in use or access is
                    // denied; that case gives null like no camera.
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The largest picture size of the camera in megapixels, rounded, e.g. 4160x3120 gives "13MP".
     * Returns "" for no camera. The camera is released afterwards.
     */
    public static String getCameraPixels(Camera camera) {
        if (camera == null) {
            return "";
        }
        long max = 0;
        try {
            for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                // Multiplies in long so large width times height products cannot overflow int.
                max = Math.max(max, (long) size.width * size.height);
            }
        } finally {
            // Released in finally, so the camera is freed even when getParameters throws.
            camera.release();
        }
        // A max of 0 means no picture sizes were listed. For example, 4160x3120 = 12,979,200
        // pixels, which is 12.98 and rounds to 13MP.
        return max == 0 ? "" : Math.round(max / 1000000.0) + "MP";
    }
}

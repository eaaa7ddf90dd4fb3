/*
 * Helps set up the camera: it detects a front camera, sets the preview's display orientation and
 * focus mode, and rotates a taken picture upright. The three camera methods are independent. Each
 * one reads Camera.CameraInfo for the given camera id, so callers must pass the id of the camera
 * they opened.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * Camera set-up shared by the camera previews: front camera check, display orientation and focus, and turning a
 * taken picture upright.
 */
public class CameraHelper {

    /**
     * Lazily created shared instance. The class keeps no other state, so every caller gets the
     * same object.
     */
    private static CameraHelper instance;

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * Returns true as soon as any camera reports front facing. It returns false when the device
     * has no cameras.
     */
    public static boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /** Rotates a picture by the sensor orientation; a front camera's picture is mirrored like its preview. */
    public Bitmap rotateBitmap(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        // The bitmap is rotated first and then mirrored on the x axis. This flips the already
        // upright picture left to right, which matches the mirrored front preview.
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        // The filter flag smooths the transformed pixels. The result is a new bitmap, so the
        // caller still owns the input.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Turns the preview to the display's rotation and picks continuous focus when offered. */
    public void configureCamera(Activity activity, int cameraId, Camera camera) {
        // With no camera the method changes nothing.
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's preview is mirrored, so the sum is negated. Example: orientation
            // 270 with display 90 gives (270+90)%360 = 0, then (360-0)%360 = 0. Orientation 270
            // with display 0 gives (360-270)%360 = 90.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Adding 360 before the modulo keeps the value non-negative. Example: orientation 90
            // with display 270 gives (90-270+360)%360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // The parameters are written back only when continuous-picture focus is supported.
        // Otherwise the camera keeps its current focus mode.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }
}

/*
 * Shows a live camera preview and passes sampled frames to face detection. onResume opens the
 * front camera, or the back camera if the front one fails, and starts the preview on this view's
 * holder. surfaceCreated restarts the preview on a new surface, and surfaceDestroyed releases the
 * camera. Every frame notifies the PreviewListener, while a throttled subset is converted from
 * NV21 to JPEG to a rotated bitmap and handed to BeautyFaceDetector. onResult, from the
 * CameraCallback registered in initHolder, reports through the listener and reopens capture, so
 * detections never overlap.
 */
package com.belrivio.me.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.BeautyFaceDetector;
import unnamed.BitmapUtils;
import unnamed.CameraCallback;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback, CameraCallback {
    public SurfaceHolder holder;
    public Camera camera;
    public PreviewListener previewListener;

    /**
     * Starts as the front camera. getCamera switches it to the back camera for good if the front
     * one fails to open, and revertCamera can change it.
     */
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * The wanted preview size, a 16:9 ratio; chooseSize requires a match of this ratio that is at
     * least this wide.
     */
    public int previewWidth = 1280;
    public int previewHeight = 720;

    /**
     * False while a frame is out for detection; onResult, or a failed JPEG compression, sets it
     * back to true.
     */
    public boolean captureEnabled = true;
    /**
     * The time in ms of the last frame that passed the throttle; the value -1 lets the first frame
     * through.
     */
    public long lastCaptureTime = -1;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
    }

    /**
     * Returns null when neither camera opens, and callers check for that.
     */
    private Camera getCamera() {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            try {
                camera = Camera.open(cameraId);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
        return camera;
    }

    /**
     * Picture and preview sizes come from the same chooser, so they share the 16:9 ratio when both
     * lists have a match. When a list has no match, the camera's current size is left as it is.
     */
    private void setCameraConfig(Camera.Parameters parameters) {
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size pictureSize = chooseSize(pictureSizes, previewWidth, previewHeight);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
        Camera.Size previewSize = chooseSize(previewSizes, previewWidth, previewHeight);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        camera.setParameters(parameters);
    }

    /**
     * Orders sizes by width only, ascending; sizes with equal widths compare equal whatever their
     * heights.
     */
    public class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            if (size1.width > size2.width) {
                return 1;
            } else if (size1.width < size2.width) {
                return -1;
            }
            return 0;
        }
    }

    // Smallest size with the requested aspect ratio that is at least previewWidth wide
    public final Camera.Size chooseSize(List<Camera.Size> sizes, int widthPref, int heightPref) {
        // Sorts the caller's list in place. Example: from 640x360, 1280x960 and 1280x720 it
        // returns 1280x720, because 640 is below the minimum width and 1280*720 is not equal to
        // 960*1280.
        Collections.sort(sizes, new SizeComparator());
        for (Camera.Size size : sizes) {
            if (size.width * heightPref == size.height * widthPref && size.width >= previewWidth) {
                return size;
            }
        }
        return null;
    }

    public final void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        // Registers this view as the shared detector's callback; clear removes the registration.
        BeautyFaceDetector.getInstance().setFaceCallback(this);
    }

    public final void updateDisplayOrientation() {
        if (camera == null) {
            return;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        // degree stands for the display rotation and is fixed at 0, so only the sensor orientation
        // counts. The front case is negated because the front preview is mirrored: a front sensor
        // at 270 gives (360 - 270) % 360 = 90, and a back sensor at 90 gives 90.
        int degree = 0;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int orientation = (cameraInfo.orientation + degree) % 360;
            orientation = (360 - orientation) % 360;
            camera.setDisplayOrientation(orientation);
        } else {
            int orientation = (cameraInfo.orientation + degree + 360) % 360;
            camera.setDisplayOrientation(orientation);
        }
    }

    public void clear() {
        BeautyFaceDetector.getInstance().clearFaceCallback();
    }

    // Keeps a 16:9 aspect ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 1080x2400 spec has a ratio of about 2.22, above 1.78, so width becomes 2400 /
        // 1.78 = 1350 and height stays 2400. A 1080x1600 spec keeps its width and sets height to
        // 1920.
        float ratio = 1F * height / width;
        float defaultRatio = 16F / 9;
        if (ratio > defaultRatio) {
            width = (int) (height / defaultRatio);
        } else {
            height = (int) (width * defaultRatio);
        }
        setMeasuredDimension(width, height);
    }

    public void setFlashLight(boolean flashOn) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the flash lit during the preview. If the camera rejects it,
        // setParameters throws, the exception is ignored, and the call has no effect.
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        try {
            camera.setParameters(parameters);
        } catch (Exception ignored) {
        }
    }

    /**
     * A camera is opened only when none is held, so repeated calls do not reopen it. If opening
     * fails, camera stays null and the next call tries again.
     */
    public void onResume() {
        if (camera == null) {
            camera = getCamera();
            if (holder != null && camera != null) {
                startPreview(camera, holder);
            }
        }
    }

    /**
     * Parameters are read from this.camera while the camera argument gets the preview calls; every
     * caller passes the field itself. Size and orientation are set before startPreview, and the
     * frame callback is attached before the preview starts so that the first frames are delivered.
     */
    public final void startPreview(Camera camera, SurfaceHolder holder) {
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            setCameraConfig(parameters);
            updateDisplayOrientation();
            camera.setPreviewCallback(this);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Restarts only a camera that onResume opened earlier; if none is held, nothing happens
        // until onResume runs.
        if (camera != null) {
            startPreview(camera, this.holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * The frame callback is cleared before release so that onPreviewFrame is not called for a
     * released camera. Nulling the field lets onResume open a new camera.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * The same id does nothing. Otherwise the old camera is closed, and onResume opens the new one
     * and starts its preview on the current holder.
     */
    public void revertCamera(int cameraId) {
        if (this.cameraId != cameraId) {
            this.cameraId = cameraId;
            releaseCamera();
            onResume();
        }
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (previewListener != null) {
            previewListener.onFrame();
        }
        // At most one frame per second goes to face detection
        if (System.currentTimeMillis() - lastCaptureTime < 1000) {
            return;
        }
        // The timestamp advances even when the frame is then skipped for a missing camera or a
        // pending detection, so the next attempt waits another full second.
        lastCaptureTime = System.currentTimeMillis();
        if (this.camera == null) {
            return;
        }
        if (!captureEnabled) {
            return;
        }
        // Cleared before the work starts, so later frames are dropped until onResult re-enables
        // capture.
        captureEnabled = false;
        try {
            Camera.Size size = this.camera.getParameters().getPreviewSize();
            int w = size.width;
            int h = size.height;
            YuvImage image = new YuvImage(bytes, ImageFormat.NV21, w, h, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream(bytes.length);
            boolean compressSuccess = image.compressToJpeg(new Rect(0, 0, w, h), 100, stream);
            // No detection will call back after a failed compression, so capture is re-enabled
            // here at once.
            if (!compressSuccess) {
                captureEnabled = true;
                return;
            }
            byte[] buffer = stream.toByteArray();
            stream.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4, which halves the decoded bitmap's
            // memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
            // The frame is rotated by getPhotoRotationDegree before detection, and the decoded
            // bitmap is recycled after rotation.
            Bitmap rotated = BitmapUtils.rotateBitmap(bitmap, getPhotoRotationDegree());
            bitmap.recycle();
            BeautyFaceDetector.getInstance().detectFaceExists(rotated);
        } catch (Exception e) {
        }
    }

    /**
     * Re-enabling capture here pairs with disabling it in onPreviewFrame, so detections run one at
     * a time.
     */
    @Override
    public void onResult(boolean processed) {
        if (previewListener != null) {
            previewListener.onProcessed(processed);
        }
        captureEnabled = true;
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * Returns false when no camera is held. Otherwise it requests a JPEG through pictureCallback
     * and removes any click listener on this view.
     */
    public boolean takePicture(Camera.PictureCallback pictureCallback) {
        if (camera == null) {
            return false;
        }
        camera.takePicture(null, null, pictureCallback);
        setOnClickListener(null);
        return true;
    }

    /**
     * Any id other than the back camera, including the front one, gets 270.
     */
    public int getPhotoRotationDegree() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            return 90;
        } else {
            return 270;
        }
    }

    /**
     * onFrame fires for every preview frame, throttled or not; onProcessed passes on the result
     * that onResult receives.
     */
    public interface PreviewListener {
        void onFrame();
        void onProcessed(boolean processed);
    }

    public void setOnPreviewListener(PreviewListener previewListener) {
        this.previewListener = previewListener;
    }
}

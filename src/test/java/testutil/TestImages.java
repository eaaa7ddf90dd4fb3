package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;

import com.belrivio.me.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/**
 * Test pictures for the photo features and a way to hand one to MainActivity as a gallery pick.
 */
public final class TestImages {
    public static final int WIDTH = 360;
    public static final int HEIGHT = 480;

    private TestImages() {
    }

    /**
     * A face the face detector stand-in finds: a skin-coloured oval on white with two dark eyes
     * side by side (level, so the head angle is 0) and a mouth below them.
     */
    public static Bitmap face() {
        Bitmap bitmap = blank();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(224, 172, 140));
        canvas.drawOval(new RectF(70, 60, 290, 420), paint);
        paint.setColor(Color.rgb(40, 30, 30));
        canvas.drawOval(new RectF(117, 191, 153, 209), paint);
        canvas.drawOval(new RectF(207, 191, 243, 209), paint);
        paint.setColor(Color.rgb(150, 40, 50));
        canvas.drawOval(new RectF(135, 306, 225, 334), paint);
        return bitmap;
    }

    /** A white picture with no face. */
    public static Bitmap blank() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** Writes bitmap to a PNG file and returns what a gallery app hands back: data = its Uri. */
    public static Intent galleryResult(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "test-gallery");
        dir.mkdirs();
        File file = new File(dir, "pick-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Answers the gallery pick that activity started for a result with bitmap. */
    public static void answerGalleryPick(Activity activity, Bitmap bitmap) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        if (pick == null) {
            throw new AssertionError("no activity was started for a result");
        }
        // The gallery has answered, so it no longer counts among the started activities either.
        Intent started = shadow.peekNextStartedActivity();
        if (started != null && started.filterEquals(pick.intent)) {
            shadow.getNextStartedActivity();
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, galleryResult(activity, bitmap));
    }

    /**
     * What the home screen does for a gallery pick with storage granted: gallery(requestType), then
     * the picked bitmap comes back.
     */
    public static void pickFromGallery(MainActivity activity, int requestType, Bitmap bitmap) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.gallery(requestType);
        shadowOf(Looper.getMainLooper()).idle();
        answerGalleryPick(activity, bitmap);
    }

    /** A back camera (0) and a front camera (1) for Robolectric's camera shadow. */
    public static void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** The home entry opens the camera screen; its album button picks photo from the gallery. */
    public static void pickThroughCamera(MainActivity activity, int entryId, Bitmap photo)
            throws InterruptedException {
        activity.findViewById(entryId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity ignores a second tap within a second.
        Thread.sleep(1001);
        activity.findViewById(com.facescan.old.scanner.funny.R.id.bt_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerGalleryPick(activity, photo);
    }

    /**
     * Runs the main looper until done is true, for work that passes through background threads
     * (the presenter decodes and detects on RxJava's io scheduler). Fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

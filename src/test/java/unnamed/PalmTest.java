/*
 * Robolectric tests for palm reading. Setup registers a back camera with ShadowCamera and opens
 * the palm camera screen from home. Each test grants storage permission, taps the album button and
 * answers the gallery pick with a generated bitmap. The scan finishes off the main thread, so
 * waitFor keeps idling the main looper until a result or tip fragment appears. One test checks the
 * readings from three drawn lines and that back returns home. The other checks that a blank palm
 * first gets the tip and, on a second try, a fallback reading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrivio.me.ui.MainActivity;
import com.belrivio.me.ui.palm.PalmResultFragment;
import com.facescan.old.scanner.funny.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import testutil.TestImages;

/** Job 13: a palm picked from the gallery is read from its lines; a picture without lines gets the tip. */
@RunWith(RobolectricTestRunner.class)
public class PalmTest {
    private MainActivity activity;
    private PalmCameraFragment palm;

    @Before
    public void openPalmScreen() {
        // Camera id 0 is registered as a back camera, so the camera screen finds a back camera
        // when it opens.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The id is spelled cv_plam, as it stands in the layout.
        activity.findViewById(R.id.cv_plam).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        palm = activity.findFragment(PalmCameraFragment.class);
        assertNotNull(palm);
    }

    /** Skin with a heart, a head and a life line drawn as dark curves. */
    private static Bitmap palmWithLines() {
        // All drawing uses 500 × 500 pixel coordinates, and 499 is the length the expected
        // percentages are measured against.
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 190, 160));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The lines are dark brown, 6 px wide and anti-aliased, on a skin-coloured background.
        paint.setColor(Color.rgb(90, 50, 40));
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        Path heart = new Path();
        // The heart line runs right to left near the top, the head line from left to right lower
        // down, and the life line from the bottom edge up to the left.
        heart.moveTo(460, 120);
        heart.quadTo(300, 90, 120, 130);
        canvas.drawPath(heart, paint);
        Path head = new Path();
        head.moveTo(60, 180);
        head.quadTo(250, 200, 430, 260);
        canvas.drawPath(head, paint);
        Path life = new Path();
        life.moveTo(230, 480);
        life.quadTo(180, 330, 100, 200);
        canvas.drawPath(life, paint);
        return bitmap;
    }

    private static Bitmap plainSkin() {
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        // The same skin colour with no lines at all, so the scan finds nothing to trace.
        bitmap.eraseColor(Color.rgb(230, 190, 160));
        return bitmap;
    }

    private void pickFromAlbum(Bitmap bitmap) {
        // Permission is granted first so the album click goes straight to the gallery without a
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        palm.requireView().findViewById(R.id.bt_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestImages.answerGalleryPick(activity, bitmap);
    }

    /** Runs the main looper until done: the scan runs on RxJava's io scheduler and takes seconds. */
    private static void waitFor(BooleanSupplier done) {
        // The deadline is 120 s in nanoseconds. nanoTime is used because it is not affected by
        // changes to the wall clock.
        long end = System.nanoTime() + 120_000_000_000L;
        // Each pass checks the condition, runs any due main-looper work such as results posted
        // back from the io thread, and sleeps 20 ms so the background thread can progress.
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not reached in 120 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    private String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void drawnPalmLinesGiveTheirReading() {
        pickFromAlbum(palmWithLines());
        waitFor(() -> activity.findFragment(PalmResultFragment.class) != null);

        PalmResultFragment result = activity.findFragment(PalmResultFragment.class);
        String[] heart = activity.getResources().getStringArray(R.array.palm_heart_contents);
        String[] head = activity.getResources().getStringArray(R.array.palm_head_contents);
        String[] life = activity.getResources().getStringArray(R.array.palm_life_contents);
        // traced lengths 328 (right trace), 347 (left trace) and 499 (bottom trace) of 499, each the
        // sum of its steps' straight-line lengths
        assertEquals("Heart line: 65%", text(result, R.id.heart_title));
        // Each content text is the entry of that line's string array at the index the app picks.
        // For these lines that is heart 1, head 2 and life 2.
        assertEquals(heart[1], text(result, R.id.heart_content));
        assertEquals("Head line: 69%", text(result, R.id.head_title));
        assertEquals(head[2], text(result, R.id.head_content));
        assertEquals("Life line: 100%", text(result, R.id.life_title));
        assertEquals(life[2], text(result, R.id.life_content));

        // back from the reading goes home, as the other result screens do
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getTopFragment() instanceof MainFragment);
        // Back removes the camera screen as well, not only the reading.
        assertNull(activity.findFragment(PalmCameraFragment.class));
    }

    @Test
    public void aPictureWithoutLinesGetsTheTipThenTheFallbackReading() {
        pickFromAlbum(plainSkin());
        // The tip dialog lives in the activity's fragment manager under the tag "plam_tip", not
        // under the palm fragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("plam_tip") != null);
        assertNull(activity.findFragment(PalmResultFragment.class));
        // While the tip is up, the capture controls stay hidden.
        assertEquals(View.GONE, palm.requireView().findViewById(R.id.rl_capture).getVisibility());

        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("plam_tip");
        // OK brings the capture controls back and hides the scan overlay, ready for another pick.
        tip.requireView().findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, palm.requireView().findViewById(R.id.rl_capture).getVisibility());
        assertEquals(View.GONE, palm.requireView().findViewById(R.id.ll_scan).getVisibility());

        // a second failed scan is not met with the tip again but with a reading
        pickFromAlbum(plainSkin());
        waitFor(() -> activity.findFragment(PalmResultFragment.class) != null);
        // Only the format is checked, because the fallback values are not fixed by this test.
        assertTrue(text(activity.findFragment(PalmResultFragment.class), R.id.heart_title).matches("Heart line: \\d+%"));
    }
}

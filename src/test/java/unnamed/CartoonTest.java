/*
 * Robolectric tests of the cartoon screen: each test grants camera and storage permissions, builds
 * MainActivity and takes the TestImages face through the camera flow from the cv_cartoon card. The
 * tests then check the cartoon's size and look, the hold-to-compare button, the saved file with
 * its watermark and the share intent. The controller is kept so tearDown can end the activity's
 * lifecycle after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.belrivio.me.ui.MainActivity;
import com.facescan.old.scanner.funny.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testutil.TestImages;

/** Job 8: photo -> cartoon result, compare, save with watermark, share. */
@RunWith(RobolectricTestRunner.class)
public class CartoonTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Gives the camera flow devices to open.
        TestImages.addCameras();
        // Permissions are granted before the activity is built, so the flow never stops at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Ends the lifecycle so each test starts with a new activity.
        controller.pause().stop().destroy();
    }

    private void pick(Bitmap photo) throws InterruptedException {
        TestImages.pickThroughCamera(activity, R.id.cv_cartoon, photo);
    }


    private CartoonFragment open() throws InterruptedException {
        pick(TestImages.face());
        // Waits for the view as well as the fragment, because every test reads views or bitmaps
        // shown in it.
        TestImages.idleUntil(() -> activity.findFragment(CartoonFragment.class) != null
                && activity.findFragment(CartoonFragment.class).getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findFragment(CartoonFragment.class);
    }

    /**
     * Each RGB channel must be within tolerance, and alpha is ignored; the message shows both
     * colours in hex.
     */
    private static void assertNear(int expected, int actual, int tolerance) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    @Test
    public void photoGivesCartoonOfTheSameArea() throws Exception {
        CartoonFragment cartoon = open();
        Bitmap origin = cartoon.getOriginalBitmap();
        Bitmap result = cartoon.getCartoonBitmap();

        // The 360x480 photo fitted into 300x300, and its cartoon cut back to the same size.
        assertEquals(225, origin.getWidth());
        assertEquals(300, origin.getHeight());
        assertEquals(225, result.getWidth());
        assertEquals(300, result.getHeight());
        // Flat areas keep about their colour (the cheek, the white around the head), the outline
        // of the head turns dark.
        assertNear(origin.getPixel(70, 175), result.getPixel(70, 175), 40);
        assertNear(Color.WHITE, result.getPixel(12, 12), 40);
        int darkInPhoto = 0;
        int darkInCartoon = 0;
        // This samples row 150, columns 30 to 59, across the head's outline: none of these pixels
        // is dark in the photo, but some are in the cartoon.
        for (int x = 30; x < 60; x++) {
            darkInPhoto += Color.red(origin.getPixel(x, 150)) < 60 ? 1 : 0;
            darkInCartoon += Color.red(result.getPixel(x, 150)) < 60 ? 1 : 0;
        }
        assertEquals(0, darkInPhoto);
        assertTrue(darkInCartoon > 0);
        View view = cartoon.getView();
        // assertSame checks that the views show these same bitmap instances, not copies.
        assertSame(origin, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_src)).getDrawable()).getBitmap());
        assertSame(result, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_image)).getDrawable()).getBitmap());
    }

    @Test
    public void holdingSelectHidesTheCartoon() throws Exception {
        View view = open().getView();
        View select = view.findViewById(R.id.iv_select);
        View image = view.findViewById(R.id.iv_image);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN hides the cartoon so the photo underneath shows, and ACTION_UP brings it
        // back.
        select.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, image.getVisibility());
        select.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void saveWritesTheWatermarkedCartoon() throws Exception {
        CartoonFragment cartoon = open();
        // A copy of the cartoon taken before saving, to compare with the written file.
        Bitmap plain = cartoon.getCartoonBitmap().copy(Bitmap.Config.ARGB_8888, false);
        cartoon.getView().findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Files go to the app's own Pictures directory; exactly one must be there.
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(225, file.getWidth());
        Bitmap mark = BitmapFactory.decodeStream(activity.getAssets().open("watermark.png"));
        int markW = mark.getWidth() / 5;
        int markH = mark.getHeight() / 5;
        // Integer division: 225 / 40 = 5 px of margin.
        int margin = 225 / 40;
        // Bottom right: the watermark scaled to a fifth; top left: the cartoon unchanged.
        int x = 225 - margin - markW / 2;
        int y = 300 - margin - markH / 2;
        // The wider tolerance of 60 allows for scaling and encoding of the mark.
        assertNear(Bitmap.createScaledBitmap(mark, markW, markH, true).getPixel(markW / 2, markH / 2), file.getPixel(x, y), 60);
        // Away from the watermark, the file matches the cartoon within 8 per channel.
        assertNear(plain.getPixel(70, 175), file.getPixel(70, 175), 8);
        assertEquals(activity.getString(R.string.save_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedCartoon() throws Exception {
        CartoonFragment cartoon = open();
        cartoon.getView().findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The share dialog is added to the fragment's child manager under the tag "share";
        // rl_others sends through a generic intent.
        DialogFragment dialog = (DialogFragment) cartoon.getChildFragmentManager().findFragmentByTag("share");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.rl_others).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must name the file that the share wrote to sharePath.
        assertTrue(stream.toString().endsWith(new File(cartoon.sharePath).getName()));
    }
}

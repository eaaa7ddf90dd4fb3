/*
 * Robolectric tests of the Christmas sticker screen, reached from the cv_christmas card through
 * the camera flow. A frontal face opens the screen with a sticker popup, while a tilted face gives
 * a tip dialog instead. A tapped sticker is sized and placed from the eye line and face height
 * that ChristmasView exposes, and the tests recompute that position to probe drawn and saved
 * pixels. Other tests cover hold-to-compare, the watermarked save and sharing. The activity's
 * lifecycle is run to the end after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belrivio.me.ui.MainActivity;
import com.belrivio.me.weight.ChristmasView;
import com.facescan.old.scanner.funny.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testutil.TestImages;

/** Job 9: head-angle check, sticker popup, a sticker on the face, compare, save, share. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Camera devices and permissions come first, so the camera flow runs without prompts.
        TestImages.addCameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void pick(Bitmap photo) throws InterruptedException {
        TestImages.pickThroughCamera(activity, R.id.cv_christmas, photo);
    }


    /**
     * A non-null popupWindow shows that detection accepted the face and the sticker grid was
     * offered.
     */
    private ChristmasFragment open() throws InterruptedException {
        pick(TestImages.face());
        TestImages.idleUntil(() -> activity.findFragment(ChristmasFragment.class) != null
                && activity.findFragment(ChristmasFragment.class).popupWindow != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findFragment(ChristmasFragment.class);
    }

    private static void tapSticker(ChristmasFragment christmas, int position) {
        androidx.recyclerview.widget.RecyclerView grid = christmas.popupWindow.rvChristmas;
        // The popup's grid is never laid out by a real window. Measuring it at 320 px wide and
        // laying it out creates the view holders, without which findViewHolderForAdapterPosition
        // returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 320, grid.getMeasuredHeight());
        ((ChristmasViewHolder) grid.findViewHolderForAdapterPosition(position)).getImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frontalFaceOpensTheScreenAndATappedHatLandsOnTheHead() throws Exception {
        ChristmasFragment christmas = open();
        assertTrue(christmas.popupWindow.isShowing());
        ChristmasView mask = christmas.getView().findViewById(R.id.mask_view);
        // The eye line of the drawn face (eyes at (135, 200) and (225, 200) of the photo).
        assertEquals(180, mask.getEyePointf().x, 8);
        assertEquals(200, mask.getEyePointf().y, 8);

        tapSticker(christmas, 0);

        Bitmap hat = mask.getHeadBitmap();
        assertNotNull(hat);
        // mImgScale maps photo pixels to view pixels.
        float scale = mask.getMImgScale();
        assertTrue(scale > 0);
        // Scaled to the face: 62 px of sticker per eye distance (90 px) of the photo as shown.
        assertEquals(96 * 90 * scale / 62, hat.getWidth(), 96 * 90 * scale / 62 * 0.08);
        // Drawn over the middle of the eye line, its bottom edge on the forehead above the eyes.
        Bitmap drawn = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(drawn));
        // The bottom of the hat, in view pixels, is the eye line at y 200 raised by headOffsetY
        // times the face height, then scaled.
        float bottom = (200 - mask.getHeadOffsetY() * mask.getMFaceHeight()) * scale;
        // The bottom must sit above the eyes and below photo row 60.
        assertTrue(bottom < 200 * scale && bottom > 60 * scale);
        // 3 px above the bottom at the eye-line middle is the hat's colour; 3 px below it nothing
        // is drawn, so the pixel is fully transparent.
        assertEquals(Color.rgb(220, 20, 60), drawn.getPixel(Math.round(180 * scale), Math.round(bottom) - 3));
        assertEquals(0, drawn.getPixel(Math.round(180 * scale), Math.round(bottom) + 3));
    }

    @Test
    public void tiltedFaceGivesTheTip() throws Exception {
        Bitmap tilted = TestImages.blank();
        Canvas canvas = new Canvas(tilted);
        // Rotating the canvas 20° about its centre before drawing tilts the whole face.
        canvas.rotate(20, TestImages.WIDTH / 2f, TestImages.HEIGHT / 2f);
        canvas.drawBitmap(TestImages.face(), 0, 0, null);

        pick(tilted);
        // The tip is shown as a dialog on the activity's manager under the tag "tip".
        TestImages.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tip") != null);

        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tip");
        assertEquals(activity.getString(R.string.get_more_real_santa_claus), tip.requireArguments().getString("content"));
        // The tilted face never opens the sticker screen.
        assertNull(activity.findFragment(ChristmasFragment.class));
    }

    @Test
    public void holdingSelectHidesTheStickers() throws Exception {
        View view = open().getView();
        View select = view.findViewById(R.id.iv_select);
        long now = SystemClock.uptimeMillis();
        select.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, view.findViewById(R.id.mask_view).getVisibility());
        select.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, view.findViewById(R.id.mask_view).getVisibility());
    }

    @Test
    public void saveWritesTheScreenWithTheStickerAndWatermark() throws Exception {
        ChristmasFragment christmas = open();
        tapSticker(christmas, 0);
        // The saved picture is expected to match this container's size.
        View image = christmas.getView().findViewById(R.id.rl_image);
        christmas.getView().findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        java.io.File[] saved = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(image.getWidth(), file.getWidth());
        assertEquals(image.getHeight(), file.getHeight());
        ChristmasView mask = christmas.getView().findViewById(R.id.mask_view);
        // This is the same hat bottom as in the first test. Adding the mask's left and top moves
        // the mask's coordinates into the saved picture.
        float bottom = (200 - mask.getHeadOffsetY() * mask.getMFaceHeight()) * mask.getMImgScale();
        assertNear(Color.rgb(220, 20, 60), file.getPixel(mask.getLeft() + Math.round(180 * mask.getMImgScale()), mask.getTop() + Math.round(bottom) - 3));
        Bitmap mark = BitmapFactory.decodeStream(activity.getAssets().open("watermark.png"));
        Bitmap small = Bitmap.createScaledBitmap(mark, mark.getWidth() / 5, mark.getHeight() / 5, true);
        // As in the cartoon save, the mark is a fifth of the asset's size and sits width / 40 px
        // in from the bottom-right corner.
        int margin = file.getWidth() / 40;
        assertNear(small.getPixel(small.getWidth() / 2, small.getHeight() / 2),
                file.getPixel(file.getWidth() - margin - small.getWidth() / 2, file.getHeight() - margin - small.getHeight() / 2));
        assertEquals(activity.getString(R.string.save_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedPicture() throws Exception {
        ChristmasFragment christmas = open();
        christmas.getView().findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog's rl_others row sends the picture through a generic send intent.
        DialogFragment dialog = (DialogFragment) christmas.getChildFragmentManager().findFragmentByTag("share");
        dialog.getDialog().findViewById(R.id.rl_others).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        android.net.Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must name the file at savedImagePath.
        assertTrue(stream.toString().endsWith(new java.io.File(christmas.savedImagePath).getName()));
    }

    /**
     * A fixed tolerance of 40 per RGB channel is used here, and alpha is ignored.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 40);
    }
}

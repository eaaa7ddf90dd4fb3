/*
 * Walks the aging flow from the home screen under Robolectric. A gallery face with painted hair is
 * picked and the aging tip accepted. The result screen is then checked for its year, compare
 * button, age tab, picture and video saving, and sharing. setUp registers MediaProvider under
 * MediaStore.AUTHORITY before the activity exists; it records each insert, so the tests find saved
 * files through its rows, and its refuse flag makes inserts fail. await runs the main looper while
 * background work such as encoding finishes. Written videos are read back with jcodec, after
 * expectVideo has told the metadata shadow their size and length.
 */
package com.belrivio.me.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrivio.me.ui.MainActivity;
import com.facescan.old.scanner.funny.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import testutil.TestImages;
import unnamed.VideoGenerator;

/** Job 5 (aging result, save picture or video) and job 6 (share), from the home screen on. */
@RunWith(RobolectricTestRunner.class)
public class AgingTest {
    /**
     * Used both to paint the hair and to find it again in hairBitmap.
     */
    private static final int HAIR = Color.rgb(0, 0, 200);
    /**
     * Created per test, so rows start empty and refuse false in each.
     */
    private MediaProvider media;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Registered before the activity is built, so every media store call the app makes reaches
        // this provider.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // The activity leaves EventBus, whose default instance outlives the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void faceFromGalleryShowsTheAgedFaceAt40() {
        DetectFragment detect = openResult();

        assertEquals("40 " + activity.getString(R.string.year_tip), detect.tvYear.getText().toString());
        assertEquals(40, detect.faceView.getYear());
        assertEquals(160, detect.faceView.maskPaint.getAlpha());
        assertNotNull(detect.faceView.faceBitmap);
        assertNotNull(detect.faceView.maskBitmap);
        // the hair beside the face, off the middle of the picture, and not the face's own eye
        assertEquals(HAIR, detect.faceView.hairBitmap.getPixel(333, 200));
        // (333, 200) lies inside the left strip painted at x 320–346, y 100–260. x 505 lies
        // between the two strips, so hairBitmap must be empty (0) there.
        assertEquals(0, detect.faceView.hairBitmap.getPixel(505, 200));
    }

    @Test
    public void holdingCompareShowsTheOriginalFace() {
        DetectFragment detect = openResult();

        // While compare is held, showOld is false (the original face) and the year is hidden;
        // releasing brings both back.
        detect.btCompare.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertFalse(detect.faceView.showOld);
        assertEquals(View.GONE, detect.tvYear.getVisibility());

        detect.btCompare.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertTrue(detect.faceView.showOld);
        assertEquals(View.VISIBLE, detect.tvYear.getVisibility());
    }

    @Test
    public void tab60AgesTheFaceTo60() {
        DetectFragment detect = openResult();

        // Tab index 2 is the 60-year tab. Three seconds of looper time let the year count up and
        // the view update.
        detect.tabLayout.getTabAt(2).select();
        idleFor(Duration.ofSeconds(3));

        assertEquals(60, detect.getYear());
        assertEquals(60, detect.faceView.getYear());
        assertEquals("60 " + activity.getString(R.string.year_tip), detect.tvYear.getText().toString());
    }

    @Test
    public void savePictureWritesAWatermarkedPngToTheGallery() {
        DetectFragment detect = openResult();
        Bitmap poster = detect.getPosterBitmap();

        chooseInDialog(detect, R.id.bt_save, "save", R.id.rl_pic);
        // The save finishes off the main thread, so await polls until the provider holds its row;
        // the idle after it delivers the result to the screen.
        await(() -> media.rows.size() == 1);
        idle();

        ContentValues row = media.rows.get(0);
        // The gallery name joins the result's update time and the year.
        assertEquals("old_me_" + detect.getUpdateTime() + "_40.png",
                row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // DATA is the path MediaProvider.insert chose, and the app wrote there through openFile.
        // Decoding it shows a complete PNG of the poster's size.
        Bitmap saved = BitmapFactory.decodeFile(row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(poster.getWidth(), saved.getWidth());
        assertEquals(poster.getHeight(), saved.getHeight());
        DialogFragment done = (DialogFragment) detect.getChildFragmentManager().findFragmentByTag("done");
        assertTrue(done.getDialog().isShowing());

        // Two seconds of looper time close the done dialog by itself.
        idleFor(Duration.ofSeconds(2));
        assertNull(detect.getChildFragmentManager().findFragmentByTag("done"));
    }

    @Test
    public void aPictureThatCannotBeSavedEndsTheWaitAndKeepsWhatWasWritten() throws Exception {
        DetectFragment detect = openResult();
        FragmentManager fm = detect.getChildFragmentManager();
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File png = new File(pictures, "old_me_" + detect.getUpdateTime() + "_40.png");

        // the app's picture folder cannot be written: the loading dialog still closes
        assertTrue(pictures.delete() && pictures.createNewFile());
        chooseInDialog(detect, R.id.bt_save, "save", R.id.rl_pic);
        await(() -> fm.findFragmentByTag("loading") == null);
        assertNull(fm.findFragmentByTag("done"));

        // the gallery takes no row: the written picture is not deleted
        assertTrue(pictures.delete() && pictures.mkdirs());
        media.refuse = true;
        chooseInDialog(detect, R.id.bt_save, "save", R.id.rl_pic);
        await(() -> fm.findFragmentByTag("loading") == null);
        // The PNG in the app's own Pictures folder is still there after the refused insert.
        assertTrue(png.isFile());
    }

    @Test
    public void saveVideoWritesAnMp4FromYoungToOld() throws Exception {
        DetectFragment detect = openResult();
        Bitmap shown = detect.getPosterBitmap();
        // Set before the save starts; the path uses the update time already fixed on the screen.
        expectVideo(detect);

        chooseInDialog(detect, R.id.bt_save, "save", R.id.rl_video);
        await(() -> media.rows.size() == 1);
        idle();

        ContentValues row = media.rows.get(0);
        assertEquals("video/mp4", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file));
        // The video holds 40 + 1 + FPS frames. Counting from 0, the last one is 40 + FPS, which is
        // where the check below seeks.
        assertEquals(40 + 1 + VideoGenerator.FPS, demuxer.getVideoTrack().getMeta().getTotalFrames());
        // the last frame is the result on the screen
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(file));
        grab.seekToFramePrecise(40 + VideoGenerator.FPS);
        Picture yuv = grab.getNativeFrame();
        Picture last = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, last);
        byte[] rgb = last.getPlaneData(0);
        // Sums the absolute difference of all three channels. The picture's bytes hold each value
        // less 128, so 128 is added back in each term.
        long diff = 0;
        // & ~1 rounds width and height down to even, the frame size set in expectVideo.
        for (int y = 0; y < (shown.getHeight() & ~1); y++) {
            for (int x = 0; x < (shown.getWidth() & ~1); x++) {
                int c = shown.getPixel(x, y);
                int at = 3 * (y * last.getWidth() + x);
                diff += Math.abs(Color.red(c) - rgb[at] - 128) + Math.abs(Color.green(c) - rgb[at + 1] - 128)
                        + Math.abs(Color.blue(c) - rgb[at + 2] - 128);
            }
        }
        // Passes when the mean difference is under 4 per pixel; for a 640×480 poster, for example,
        // the total must stay below 1,228,800.
        assertTrue(diff < 4L * shown.getWidth() * shown.getHeight());
        // its hair greyed as on the screen: the photo's (333, 200), where the view draws it
        float scale = Math.min(shown.getWidth() / 640f, shown.getHeight() / 480f);
        int hx = Math.round((shown.getWidth() - 640 * scale) / 2 + 333 * scale);
        int hy = Math.round((shown.getHeight() - 480 * scale) / 2 + 200 * scale);
        // Only blue is compared, within 20, at that point.
        assertEquals(Color.blue(shown.getPixel(hx, hy)), rgb[3 * (hy * last.getWidth() + hx) + 2] + 128, 20);
        assertNotNull(detect.getChildFragmentManager().findFragmentByTag("done"));
    }

    @Test
    public void shareSendsTheVideoToTheChosenApp() {
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Installs the package so its share entry shows; nothing is installed for rl_facebook,
        // which the test expects hidden.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        DetectFragment detect = openResult();
        expectVideo(detect);

        DialogFragment share = showDialog(detect, R.id.bt_share, "share");
        assertEquals(View.GONE, share.getDialog().findViewById(R.id.rl_facebook).getVisibility());
        assertEquals(View.VISIBLE, share.getDialog().findViewById(R.id.rl_ins).getVisibility());
        share.getDialog().findViewById(R.id.rl_ins).performClick();
        // Sharing saves the video first, so the sent intent is looked for only once the provider
        // holds its row.
        await(() -> media.rows.size() == 1);
        idle();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("video/mp4", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's path ends with the saved file's path, tying the share to the video just
        // written.
        assertTrue(stream.getPath().endsWith(media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA)));
    }

    @Test
    public void noOnTheTipKeepsTheHomeScreen() {
        activity.findViewById(R.id.cv_oldme).performClick();
        idle();
        DialogFragment tip = pickFace();

        // bt_no closes the tip without opening the result screen.
        tip.getDialog().findViewById(R.id.bt_no).performClick();
        idle();

        assertNull(findDetect());
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FaceHomeFragment).findFirst().orElse(null));
    }

    // From the home screen: "old me", album, a face picked, "yes" on the tip; the year counts to 40.
    private DetectFragment openResult() {
        activity.findViewById(R.id.cv_oldme).performClick();
        idle();
        DialogFragment tip = pickFace();
        tip.getDialog().findViewById(R.id.bt_yes).performClick();
        idle();
        DetectFragment detect = findDetect();
        assertNotNull(detect);
        // Four seconds of looper time let the year count to 40. hairBitmap may arrive later, so it
        // is awaited.
        idleFor(Duration.ofSeconds(4));
        await(() -> detect.faceView.hairBitmap != null);
        return detect;
    }

    private DialogFragment pickFace() {
        activity.findViewById(R.id.iv_picture).performClick();
        idle();
        // The pick is answered with the wider hair picture instead of the bare face.
        TestImages.answerGalleryPick(activity, faceWithHair());
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tip appears only after detection on the pick, so it is awaited. The extra idle lets
        // the dialog build its view before the caller clicks in it.
        await(() -> fm.findFragmentByTag("aging_tip") != null);
        idle();
        return (DialogFragment) fm.findFragmentByTag("aging_tip");
    }

    /** TestImages.face() to the right of a wider picture, with hair down both sides (blue: its greying shows in the video). */
    private static Bitmap faceWithHair() {
        // 640 wide at TestImages' height, with the face drawn at x 280 and hair strips at x
        // 320–346 and 574–600, y 100–260.
        Bitmap bitmap = Bitmap.createBitmap(640, TestImages.HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(TestImages.face(), 280, 0, null);
        Paint hair = new Paint();
        hair.setColor(HAIR);
        canvas.drawRect(320, 100, 346, 260, hair);
        canvas.drawRect(574, 100, 600, 260, hair);
        return bitmap;
    }

    private DetectFragment findDetect() {
        // Searches every fragment, not only the top one; null when the result screen was never
        // opened.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DetectFragment) {
                return (DetectFragment) fragment;
            }
        }
        return null;
    }

    private DialogFragment showDialog(DetectFragment detect, int button, String tag) {
        detect.requireView().findViewById(button).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) detect.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        return dialog;
    }

    private void chooseInDialog(DetectFragment detect, int button, String tag, int option) {
        // Opens the dialog through the button, then clicks an option inside that dialog's own
        // view.
        showDialog(detect, button, tag).getDialog().findViewById(option).performClick();
        idle();
    }

    // Robolectric's retriever knows nothing of files: it is told what the video will measure.
    private static void expectVideo(DetectFragment detect) {
        // Must match the file the app writes: its Movies folder, named from the update time and
        // year 40.
        String path = new File(detect.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "old_me_" + detect.getUpdateTime() + "_40.mp4").getAbsolutePath();
        Bitmap shown = detect.getEndFrame();
        // Width and height are rounded down to even, like the frames checked in
        // saveVideoWritesAnMp4FromYoungToOld.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                String.valueOf(shown.getWidth() & ~1));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                String.valueOf(shown.getHeight() & ~1));
        // Duration in ms of 40 + 1 + FPS frames at FPS per second; at 25 frames per second, for
        // example, 66 frames last 2640 ms.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf((40 + 1 + VideoGenerator.FPS) * 1000 / VideoGenerator.FPS));
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    // Runs the main looper until done holds, for work on background threads (video encoding).
    private static void await(BooleanSupplier done) {
        // Sixty seconds ahead in nanoseconds; nanoTime is monotonic, so clock changes cannot
        // stretch or shorten the wait.
        long end = System.nanoTime() + 60_000_000_000L;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not reached in 60 s");
            }
            try {
                // A short real-time pause gives background threads time to progress between looper
                // drains.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device's media store: a row per insert, its file under the public Pictures or Movies. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Row n sits at index n − 1. insert hands out the id rows.size() and row() subtracts one,
         * so the first insert gets id 1.
         */
        final List<ContentValues> rows = new ArrayList<>();
        /** Set when the gallery takes no new row, as when its storage is full. */
        boolean refuse;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null uri is how a provider reports a failed insert to its caller.
            if (refuse) {
                return null;
            }
            // Video uris go to the public Movies folder, all others to public Pictures.
            String dir = uri.getPath().contains("video") ? Environment.DIRECTORY_MOVIES
                    : Environment.DIRECTORY_PICTURES;
            File file = new File(Environment.getExternalStoragePublicDirectory(dir),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            // Creates only the folder; the file appears when the app writes to it through
            // openFile.
            file.getParentFile().mkdirs();
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the row's recorded file in the requested mode, so the app writes real bytes
            // that the tests read back.
            File file = new File(row(uri).getAsString(MediaStore.MediaColumns.DATA));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                            String sortOrder) {
            // Returns one row holding just the requested columns; a column the row lacks comes
            // back null.
            MatrixCursor cursor = new MatrixCursor(projection);
            ContentValues row = row(uri);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
            return cursor;
        }

        private ContentValues row(Uri uri) {
            // An id this provider never handed out throws IndexOutOfBoundsException.
            return rows.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public String getType(Uri uri) {
            return row(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is ever deleted or updated; both calls report 0 rows touched.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

/*
 * Robolectric tests that drive the baby prediction and beauty contest screens of MainActivity,
 * starting from the home cards. Each test opens a screen, fills its two head slots through
 * TestImages gallery picks and starts the scan with iv_next. It then moves the main looper on
 * until results, toasts or the next fragment appear. Shared state is the activity that setUp
 * builds fresh for each test. The static helpers idle, idleFor and click run queued main-thread
 * work, so fragment transactions, animations and callbacks are done before the assertions read the
 * views. Beauty marks are recomputed with the app's own detector singleton, so the test and the
 * screen use the same scoring.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrivio.me.ui.MainActivity;
import com.facescan.old.scanner.funny.R;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;

import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testutil.TestImages;

/** Job 6 (baby prediction) and job 7 (beauty contest), from the home screen on. */
@RunWith(RobolectricTestRunner.class)
public class BabyBeautyTest {
    /**
     * Built for each test in setUp; beautyScanCutByLeavingTheAppRunsAgainOnReturn replaces it with
     * an activity whose controller it keeps.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the home cards exist
        // before any test clicks one.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // Under Robolectric's paused looper, posted work runs only when the test idles the looper;
        // idle() runs only what is due now and leaves delayed tasks queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper's fake clock forward and runs delayed tasks that fall due within that
        // span, such as scan sweeps and fades.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Fragment fragment, int id) {
        // performClick runs the listener at once; the idle afterwards lets any fragment
        // transaction or post it queued complete.
        fragment.requireView().findViewById(id).performClick();
        idle();
    }

    /** Picks bitmap for the slot of requestType and waits until the slot shows it. */
    void pickPhoto(Fragment screen, int requestType, Bitmap bitmap, int headId) throws InterruptedException {
        // MainActivity ignores a second pick within 1 s of the last one
        Thread.sleep(1100);
        // Both the real clock and the looper clock move 1100 ms, past the 1 s window whichever of
        // the two clocks the check reads.
        idleFor(1100);
        ImageView head = screen.requireView().findViewById(headId);
        // Clearing the slot first makes the wait below see this pick and not an image left by an
        // earlier pick into the same slot.
        head.setImageDrawable(null);
        TestImages.pickFromGallery(activity, requestType, bitmap);
        // A drawable in the slot's ImageView marks the pick as handled.
        TestImages.idleUntil(() -> head.getDrawable() != null);
    }

    /** A face at the left end of a wide picture: the intake finds it, the round head crop cuts it off. */
    static Bitmap faceAtTheSide() {
        // 1000 px wide with the face drawn at x 0, so the face sits at the far left and the rest
        // of the picture is white.
        Bitmap wide = Bitmap.createBitmap(1000, TestImages.HEIGHT, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.WHITE);
        new Canvas(wide).drawBitmap(TestImages.face(), 0, 0, null);
        return wide;
    }

    /** TestImages.face() with brows over the eyes and two nostrils whose outer edges are noseWidth apart. */
    static Bitmap faceWithNose(int noseWidth) {
        Bitmap bitmap = TestImages.face();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 30, 30));
        // The brows are 40 x 8 px bars from y 160 to 168, centred at x 135 and x 225.
        canvas.drawRect(115, 160, 155, 168, paint);
        canvas.drawRect(205, 160, 245, 168, paint);
        // Each nostril is a 10 px oval. For noseWidth 24 the left one spans x 168 to 178 and the
        // right one x 182 to 192, so the outer edges are 24 px apart around x 180.
        canvas.drawOval(new RectF(180 - noseWidth / 2f, 262, 190 - noseWidth / 2f, 270), paint);
        canvas.drawOval(new RectF(170 + noseWidth / 2f, 262, 180 + noseWidth / 2f, 270), paint);
        return bitmap;
    }

    BabyPredictionFragment openBaby() {
        // Only the cv_baby card on the home screen leads to the baby prediction screen.
        activity.findViewById(R.id.cv_baby).performClick();
        idle();
        BabyPredictionFragment baby = activity.findFragment(BabyPredictionFragment.class);
        assertNotNull(baby);
        return baby;
    }

    /** iv_next, then the scan: waits for the popup to fade in when both faces are found. */
    void scanBaby(BabyPredictionFragment baby) {
        click(baby, R.id.iv_next);
        // 6000 ms of looper time is enough for the scan and the popup fade-in; no real time
        // passes.
        idleFor(6000);
    }

    @Test
    public void babyFromTwoFacesAndARaceShowsAPortrait() throws Exception {
        BabyPredictionFragment baby = openBaby();
        pickPhoto(baby, 2, TestImages.face(), R.id.iv_head_one);
        pickPhoto(baby, 3, TestImages.face(), R.id.iv_head_two);

        scanBaby(baby);
        // The second face's distance is set late in the scan, so the test waits for it before
        // reading either measurement.
        TestImages.idleUntil(() -> baby.getDistanceTwo() != 0f);
        // Alpha 1 shows that the popup fade-in has finished.
        assertEquals(1f, baby.requireView().findViewById(R.id.rl_popupwindow).getAlpha(), 0.01f);
        // (eye distance + brow gap) / nose width of the drawn face
        assertEquals(5f, baby.getRatioOne(), 0.5f);
        assertEquals(5f, baby.getRatioTwo(), 0.5f);

        // Race, then sub-choice, then OK: this order of clicks leads to the result screen.
        click(baby, R.id.tv_white_race);
        click(baby, R.id.tv_caucasian);
        click(baby, R.id.iv_ok);

        BabyResultFragment result = activity.findFragment(BabyResultFragment.class);
        assertNotNull(result);
        assertEquals(1, result.subRegion);
        // ratio sum 10 is far from 7.7
        assertEquals(3, result.variant);
        // Palette leaves skin tones out, so both crops measure the dark eye: darkness group 2 each, and
        // equal levels summing to 4 give region 2
        assertEquals(2, AppUtils2.Companion.getDarknessGroup(baby.getDistanceOne()));
        assertEquals(2, AppUtils2.Companion.getDarknessGroup(baby.getDistanceTwo()));
        assertEquals(2, result.region);
        // The top-left pixel of the result is compared with the bundled portrait that variant 3
        // and region 2 should pick.
        Bitmap portrait = BitmapFactory.decodeResource(activity.getResources(), R.drawable.baby_other_three);
        assertEquals(portrait.getPixel(0, 0), result.faceBitmap.getPixel(0, 0));
        assertNotNull(((ImageView) result.requireView().findViewById(R.id.iv_baby_head)).getDrawable());

        click(result, R.id.iv_save);
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        click(result, R.id.iv_share);
        assertNotNull(result.getChildFragmentManager().findFragmentByTag("share"));
        Bitmap shared;
        // shareImagePath is written by the share click above; try-with-resources closes the
        // stream.
        try (FileInputStream in = new FileInputStream(result.shareImagePath)) {
            shared = BitmapFactory.decodeStream(in);
        }
        // saved as JPEG: the colour comes back close, not exact
        int want = portrait.getPixel(0, 0);
        int got = shared.getPixel(0, 0);
        // A tolerance of 8 per channel allows for JPEG drift.
        assertEquals(Color.red(want), Color.red(got), 8);
        assertEquals(Color.green(want), Color.green(got), 8);
        assertEquals(Color.blue(want), Color.blue(got), 8);
    }

    @Test
    public void babyRatioCategoryFollowsTheFaceProportions() throws Exception {
        BabyPredictionFragment baby = openBaby();
        // Both slots get the same proportions, so the sum is twice one face's ratio.
        pickPhoto(baby, 2, faceWithNose(51), R.id.iv_head_one);
        pickPhoto(baby, 3, faceWithNose(51), R.id.iv_head_two);
        scanBaby(baby);
        // (eye distance + brow gap) / nose width is near 3.85 for each: the sum is near 7.7
        assertEquals(1, baby.computeRatioCategory());

        // A narrower nose with the same eye and brow spacing raises each ratio to about 3.85 × 51
        // / 24 ≈ 8.2, a sum near 16.4 and far from 7.7.
        pickPhoto(baby, 2, faceWithNose(24), R.id.iv_head_one);
        pickPhoto(baby, 3, faceWithNose(24), R.id.iv_head_two);
        // Scanning again measures both new photos; the earlier ratios are not reused.
        scanBaby(baby);
        assertEquals(3, baby.computeRatioCategory());
    }

    @Test
    public void babyWithOnePhotoAsksForTheSecond() throws Exception {
        BabyPredictionFragment baby = openBaby();
        pickPhoto(baby, 2, TestImages.face(), R.id.iv_head_one);

        // Only slot one is filled.
        click(baby, R.id.iv_next);

        assertEquals(activity.getString(R.string.not_select_photo), ShadowToast.getTextOfLatestToast());
        // The missing photo blocks navigation, so no result fragment is added.
        assertNull(activity.findFragment(BabyResultFragment.class));
    }

    @Test
    public void babyFaceLostInTheScanIsReportedAndANewPhotoScansAgain() throws Exception {
        BabyPredictionFragment baby = openBaby();
        pickPhoto(baby, 2, TestImages.face(), R.id.iv_head_one);
        // The intake accepts this photo, but the scan loses the face after the round crop.
        pickPhoto(baby, 3, faceAtTheSide(), R.id.iv_head_two);
        scanBaby(baby);
        // the lost face ends the sweep; next stays usable
        assertEquals(View.GONE, baby.requireView().findViewById(R.id.iv_scan_one).getVisibility());
        assertEquals(View.VISIBLE, baby.requireView().findViewById(R.id.iv_next).getVisibility());
        // The race choices stay usable after the failed scan.
        click(baby, R.id.tv_white_race);
        click(baby, R.id.tv_caucasian);

        click(baby, R.id.iv_ok);
        // OK refuses to go on while a face is lost, and reports it with a toast.
        assertEquals(activity.getString(R.string.unable_recognize_face), ShadowToast.getTextOfLatestToast());
        assertNull(activity.findFragment(BabyResultFragment.class));

        // Replacing only the lost slot and scanning again is enough; slot one keeps its face.
        pickPhoto(baby, 3, TestImages.face(), R.id.iv_head_two);
        scanBaby(baby);
        click(baby, R.id.iv_ok);
        assertNotNull(activity.findFragment(BabyResultFragment.class));
    }

    BeautySelectFragment openBeauty() {
        activity.findViewById(R.id.cv_beauty).performClick();
        idle();
        BeautySelectFragment beauty = activity.findFragment(BeautySelectFragment.class);
        assertNotNull(beauty);
        return beauty;
    }

    /** The mark that the scoring gives the face found in bitmap. */
    static double markOf(Bitmap bitmap) {
        // A one-element array is used as a holder, because the anonymous listener can only capture
        // effectively final locals.
        FirebaseVisionFace[] found = new FirebaseVisionFace[1];
        // Results come back through the listener. onError is left empty, so a failed detection
        // leaves found[0] null and the assertNotNull below fails.
        BeautyFaceDetector.getInstance().detectLandmarks(bitmap, new FaceDetectListener() {
            @Override
            public void onFaceDetected(FirebaseVisionFace face) {
                found[0] = face;
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        // Runs the queued main-thread work before found[0] is read.
        idle();
        assertNotNull(found[0]);
        return BeautyFaceDetector.getInstance().computeBeautyResult(found[0]).getMark();
    }

    @Test
    public void beautyComparesTheMarksOfTwoFaces() throws Exception {
        BeautySelectFragment beauty = openBeauty();
        pickPhoto(beauty, 5, TestImages.face(), R.id.iv_head_one);
        // the same face drawn wider
        pickPhoto(beauty, 6, Bitmap.createScaledBitmap(TestImages.face(), 450, TestImages.HEIGHT, true), R.id.iv_head_two);

        click(beauty, R.id.iv_next);
        // The details screen appears only after the asynchronous detection of both heads.
        TestImages.idleUntil(() -> activity.findFragment(BeautyDetailsFragment.class) != null);
        idle();

        BeautyDetailsFragment details = activity.findFragment(BeautyDetailsFragment.class);
        // The cast truncates the mark, matching the whole number that the labels show before their
        // two trailing spaces.
        int one = (int) markOf(details.headBitmap1);
        int two = (int) markOf(details.headBitmap2);
        assertNotEquals(one, two);
        View view = details.requireView();
        assertEquals(one + "  ", ((TextView) view.findViewById(R.id.tv_one)).getText().toString());
        assertEquals(two + "  ", ((TextView) view.findViewById(R.id.tv_two)).getText().toString());
        // assertNotEquals above rules out a tie, so exactly one champion icon is visible.
        assertEquals(one > two ? View.VISIBLE : View.GONE, view.findViewById(R.id.iv_champion_one).getVisibility());
        assertEquals(two > one ? View.VISIBLE : View.GONE, view.findViewById(R.id.iv_champion_two).getVisibility());
    }

    @Test
    public void beautyFaceLostInTheScanIsReportedAndANewPairCompares() throws Exception {
        BeautySelectFragment beauty = openBeauty();
        pickPhoto(beauty, 5, TestImages.face(), R.id.iv_head_one);
        pickPhoto(beauty, 6, faceAtTheSide(), R.id.iv_head_two);
        click(beauty, R.id.iv_next);
        // 1000 ms lets the scan reach and stop at the lost face.
        idleFor(1000);

        View next = beauty.requireView().findViewById(R.id.iv_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        // The second slot stays enabled, so the lost photo can be replaced.
        assertTrue(beauty.requireView().findViewById(R.id.rl_two_phone).isEnabled());
        click(beauty, R.id.iv_next);
        // A second iv_next with the face still lost gives the toast instead of the details screen.
        assertEquals(activity.getString(R.string.unable_recognize_face), ShadowToast.getTextOfLatestToast());

        pickPhoto(beauty, 6, TestImages.face(), R.id.iv_head_two);
        click(beauty, R.id.iv_next);
        TestImages.idleUntil(() -> activity.findFragment(BeautyDetailsFragment.class) != null);
    }

    @Test
    public void beautyPhotoGivenBeforeTheScreenIsLaidOutShowsWithIt() {
        // Slot 5 is filled through newInstance and slot 6 through onPhotoSelected, both before the
        // fragment has a view. The photo must still show once the fragment is laid out.
        BeautySelectFragment beauty = BeautySelectFragment.Companion.newInstance(5, TestImages.face());
        beauty.onPhotoSelected(6, TestImages.face());
        activity.start(beauty);
        TestImages.idleUntil(() -> ((ImageView) beauty.requireView().findViewById(R.id.iv_head_two)).getDrawable() != null);
        // The tip is hidden once the slot shows a photo.
        assertEquals(View.GONE, beauty.requireView().findViewById(R.id.tv_tip1).getVisibility());
    }

    @Test
    public void beautyScanCutByLeavingTheAppRunsAgainOnReturn() throws Exception {
        // The controller is kept so the test can pause and resume this activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        BeautySelectFragment beauty = openBeauty();
        pickPhoto(beauty, 5, TestImages.face(), R.id.iv_head_one);
        pickPhoto(beauty, 6, TestImages.face(), R.id.iv_head_two);
        click(beauty, R.id.iv_next);
        TextView percent = beauty.requireView().findViewById(R.id.tv_progress);
        // Text in tv_progress shows that the scan has started.
        TestImages.idleUntil(() -> percent.length() > 0);

        // Leaving and coming back mid-scan must still end on the details screen.
        controller.pause().resume();
        TestImages.idleUntil(() -> activity.findFragment(BeautyDetailsFragment.class) != null);
    }
}

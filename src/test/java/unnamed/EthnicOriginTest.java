/*
 * Robolectric tests that drive the ethnic-origin screen from start to finish. Each test starts
 * MainActivity on the home screen, passes a bitmap through the gallery-pick helper and polls the
 * main looper until the result TextView has text. The tests then check the form of the result
 * line, the save toast and the share intent, that a recoloured face gives a different line, that
 * held Palette tasks run after the screen is left still leave home on top, and that recreating the
 * activity keeps the line. The helpers idle() and home() are shared from HoroscopeTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.HoroscopeTest.idle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belrivio.me.ui.MainActivity;
import com.facescan.old.scanner.funny.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testutil.TestImages;

/** Job 10: a face picked for ethnic origin (requestType 4) gives a radar, a result line, save and share. */
@RunWith(RobolectricTestRunner.class)
public class EthnicOriginTest {
    /**
     * The whole line must match, since matches() is used and not find(), with exactly two spaces
     * between the label and the number, as in "Asia  37%".
     */
    private static final Pattern RESULT = Pattern.compile("(Asia|Other|Caucasian|Black|Latino|Eastern)  (\\d+)%");
    private MainActivity activity;

    @Before
    public void start() {
        // Each test gets a fresh activity, so no fragment or toast carries over from another test.
        activity = HoroscopeTest.home();
    }

    /** Picks bitmap from the gallery for ethnic origin and waits for the result line. */
    private EthnicOriginFragment analyse(Bitmap bitmap) {
        TestImages.pickFromGallery(activity, 4, bitmap);
        TestImages.idleUntil(() -> {
            EthnicOriginFragment f = activity.findFragment(EthnicOriginFragment.class);
            // All three checks are needed because the fragment can be found before its view
            // exists, and the view can exist before the result text is set.
            return f != null && f.getView() != null && resultLine(f).length() > 0;
        });
        // let the radar's zoom-in animation finish
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The fragment is looked up again here because the lambda cannot hand its local variable
        // back.
        return activity.findFragment(EthnicOriginFragment.class);
    }

    private static String resultLine(EthnicOriginFragment f) {
        return ((TextView) f.requireView().findViewById(R.id.tv_result)).getText().toString();
    }

    /**
     * The face with its skin recoloured (no new drawing: every skin pixel gets the new colour).
     * Palette leaves skin-tone hues out of its swatches, so the test face's skin does not count;
     * a pinkish grey skin does.
     */
    private static Bitmap faceWithSkin(int skin) {
        Bitmap face = TestImages.face();
        // Only pixels exactly equal to this value change. Any pixel of another value, even a near
        // one, keeps its colour.
        int old = Color.rgb(224, 172, 140);
        for (int y = 0; y < face.getHeight(); y++) {
            for (int x = 0; x < face.getWidth(); x++) {
                if (face.getPixel(x, y) == old) {
                    face.setPixel(x, y, skin);
                }
            }
        }
        return face;
    }

    @Test
    public void faceGivesRadarResultSaveAndShare() {
        EthnicOriginFragment ethnic = analyse(TestImages.face());
        Matcher m = RESULT.matcher(resultLine(ethnic));
        // The line itself is the failure message, so a mismatch shows what was actually displayed.
        assertTrue(resultLine(ethnic), m.matches());
        View save = ethnic.requireView().findViewById(R.id.iv_save);
        View share = ethnic.requireView().findViewById(R.id.iv_share);
        assertTrue(save.isEnabled());
        assertTrue(share.isEnabled());

        save.performClick();
        idle();
        // ShadowToast reports only the latest toast, so this check must come right after the save
        // click and before anything else shows one.
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        share.performClick();
        idle();
        // The share dialog is a child of the result fragment, not of the activity, under the tag
        // "share".
        DialogFragment dialog = (DialogFragment) ethnic.getChildFragmentManager().findFragmentByTag("share");
        assertNotNull(dialog);
        // By the time the dialog shows, savedPath must already name a file on disk, because the
        // share intent streams that file.
        assertTrue(new File(ethnic.savedPath).isFile());
        // The rl_others row leads to the generic send intent checked below.
        dialog.getDialog().findViewById(R.id.rl_others).performClick();
        idle();
        // getNextStartedActivity hands back and consumes the oldest intent started but not yet
        // read.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void valuesComeFromThePhoto() throws InterruptedException {
        String light = resultLine(analyse(TestImages.face()));
        // Back leaves the result screen so that a second pick can open a new one.
        activity.onBackPressed();
        idle();
        Thread.sleep(1100); // MainActivity ignores a second pick within a second
        String grey = resultLine(analyse(faceWithSkin(Color.rgb(170, 150, 150))));
        // Only inequality is asserted, so the test does not depend on the exact numbers either
        // photo gives.
        assertNotEquals(light, grey);
    }

    @Test
    public void leavingBeforeTheColoursAreInIsQuiet() {
        // the colour analysis (a Palette task) waits until the screen is left
        List<Runnable> held = new ArrayList<>();
        // From here on, every AsyncTask that is submitted is only added to the list, so the
        // Palette work stays pending until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        TestImages.pickFromGallery(activity, 4, TestImages.face());
        // Waiting for the first held task makes sure the back press lands while the colour work is
        // still outstanding.
        TestImages.idleUntil(() -> !held.isEmpty());
        activity.onBackPressed();
        idle();
        // The held tasks run only after the screen is gone. The test passes if this throws nothing
        // and home stays on top.
        held.forEach(Runnable::run);
        idle();
        assertTrue(activity.getTopFragment() instanceof MainFragment);
    }

    @Test
    public void recreatedScreenShowsTheSameResult() {
        // The controller is kept here, unlike in home(), because recreate() needs it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        String before = resultLine(analyse(TestImages.face()));
        // recreate() builds a new activity instance, so the field must point to it before the next
        // lookup.
        activity = controller.recreate().get();
        TestImages.idleUntil(() -> {
            EthnicOriginFragment f = activity.findFragment(EthnicOriginFragment.class);
            return f != null && f.getView() != null && resultLine(f).length() > 0;
        });
        assertEquals(before, resultLine(activity.findFragment(EthnicOriginFragment.class)));
    }
}

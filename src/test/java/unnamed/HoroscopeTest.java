/*
 * Robolectric test for the horoscope pages, plus the static helpers that the other screen tests
 * reuse: idle(), home(), pickSign() and readDataFile(). The test opens the sign picker from the
 * home screen and taps Aries. It then walks the child pages of the tabs fragment and compares
 * every field with the same sign's entry read straight from the asset JSON, so the expected text
 * always matches the bundled data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrivio.me.ui.MainActivity;
import com.belrivio.me.weight.StarBarView;
import com.facescan.old.scanner.funny.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Job 11: a sign picked on the home screen shows its four readings from assets/firestore.json. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    /**
     * Indexed by a page's type minus one: type 1 reads today_describe and type 4 reads
     * monthTime_describe.
     */
    static final String[] DESCRIBE = {"today_describe", "tomorrow_describe", "weekTime_describe", "monthTime_describe"};

    static void idle() {
        // Runs only the main-looper tasks that are already due. Delayed posts stay queued, which
        // is why EthnicOriginTest uses idleFor for its animation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the sign at position (0 Aquarius ... 11 Capricorn) in the picker shown under tag "horoscope". */
    static void pickSign(Fragment host, int position) {
        // The picker is a child of the host fragment, so the activity's own fragment manager would
        // not find it.
        HoroscopeSelectDialog dialog = (HoroscopeSelectDialog) host.getChildFragmentManager().findFragmentByTag("horoscope");
        assertNotNull("sign picker shown", dialog);
        // The grid id comes from the R class of the com.belrivio.me package, not from the app's R
        // imported above.
        RecyclerView grid = dialog.getDialog().findViewById(com.belrivio.me.R$id.rv_horoscope);
        // The test lays the grid out by hand because no view holders exist until the RecyclerView
        // is measured and laid out, and findViewHolderForAdapterPosition would then return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        ((ImageViewHolder) grid.findViewHolderForAdapterPosition(position)).getImageView().performClick();
        idle();
    }

    /** The app as a user starts it: MainActivity with the home screen. */
    static MainActivity home() {
        // setup() takes the activity through create, start and resume, and the idle after it lets
        // the home fragment commit.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static JSONObject readDataFile(MainActivity activity) throws Exception {
        try (InputStream in = activity.getAssets().open("firestore.json")) {
            // The asset is decoded as UTF-8 in one read, so the whole file must fit in memory.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void pickedSignShowsFourPagesFromTheDataFile() throws Exception {
        MainActivity activity = home();
        activity.findViewById(R.id.cv_horoscope).performClick();
        idle();
        pickSign(activity.findFragment(MainFragment.class), 2);

        HoroscopeTabsFragment tabs = activity.findFragment(HoroscopeTabsFragment.class);
        assertNotNull(tabs);
        ViewPager pager = tabs.requireView().findViewById(R.id.order_fragment_vp);
        // The pager must hold four pages, and page index 2 is titled "Week".
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Week", pager.getAdapter().getPageTitle(2));

        JSONObject aries = readDataFile(activity).getJSONObject("horoscope").getJSONObject("Aries");
        int pages = 0;
        // Children of other types are skipped, so the count below proves that exactly four details
        // pages were attached.
        for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
            if (!(child instanceof HoroscopeDetailsFragment)) {
                continue;
            }
            // The type argument runs from 1 to 4. For example, type 3 selects DESCRIBE[2], which
            // is weekTime_describe.
            int type = child.requireArguments().getInt("type");
            View page = child.requireView();
            assertEquals("Aries", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(aries.getString(DESCRIBE[type - 1]),
                    ((TextView) page.findViewById(R.id.tv_general_summary)).getText().toString());
            // The star bar shows moodIndex scaled by five. A moodIndex of 0.8, for instance, gives
            // 4.0 stars, checked to within 0.001.
            assertEquals((float) aries.getDouble("moodIndex") * 5,
                    ((StarBarView) page.findViewById(R.id.star_mode)).getStarRating(), 0.001f);
            // The affinities field shows the sign's own name here.
            assertEquals("Aries", ((TextView) page.findViewById(R.id.tv_affinities)).getText().toString());
            assertEquals("Lucky color: " + aries.getString("luckyColour"),
                    ((TextView) page.findViewById(R.id.tv_lucky_color)).getText().toString());
            assertEquals(aries.getJSONObject("generalMood").getJSONObject("love").getString("describe"),
                    ((TextView) page.findViewById(R.id.tv_love)).getText().toString());
            // only today's page shows the detail cards
            assertEquals(type == 1 ? View.VISIBLE : View.GONE, page.findViewById(R.id.cd_love).getVisibility());
            pages++;
        }
        assertEquals(4, pages);
    }
}

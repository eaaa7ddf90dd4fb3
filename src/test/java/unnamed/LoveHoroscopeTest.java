/*
 * Robolectric tests for the love-compatibility screen. Before each test, the home screen opens the
 * love fragment. Each sign is chosen by tapping its icon, which shows the shared picker handled by
 * HoroscopeTest.pickSign. The first test checks the pair result against the matching row of the
 * bundled TSV. The second goes back from the result and checks that the love fragment still
 * receives EventBus messages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.HoroscopeTest.idle;
import static unnamed.HoroscopeTest.pickSign;

import android.widget.TextView;

import com.belrivio.me.ui.MainActivity;
import com.belrivio.me.weight.StarBarView;
import com.facescan.old.scanner.funny.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Job 12: two signs picked on the love screen open the result of that pair's row. */
@RunWith(RobolectricTestRunner.class)
public class LoveHoroscopeTest {
    private MainActivity activity;
    private LoveHoroscopeFragment love;

    @Before
    public void openLoveScreen() {
        activity = HoroscopeTest.home();
        activity.findViewById(R.id.cv_love).performClick();
        idle();
        love = activity.findFragment(LoveHoroscopeFragment.class);
        assertNotNull(love);
    }

    private void pick(int iconId, int position) {
        // Tapping the icon opens the picker inside the love fragment, and the idle lets it show
        // before pickSign looks for it.
        love.requireView().findViewById(iconId).performClick();
        idle();
        pickSign(love, position);
    }

    /** The row of assets/horoscopepair.tsv for the two 1-based sign positions. */
    private String[] row(int man, int woman) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getAssets().open("horoscopepair.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line read needs at least three tab-separated columns, since c[1] and c[2]
                // are read before any match.
                String[] c = line.split("\t");
                if (c[1].equals(String.valueOf(man)) && c[2].equals(String.valueOf(woman))) {
                    return c;
                }
            }
        }
        throw new AssertionError("no row " + man + "/" + woman);
    }

    @Test
    public void twoSignsOpenTheResultOfTheirRow() throws Exception {
        pick(R.id.iv_horoscope_icon_man, 2);
        assertEquals("Aries", ((TextView) love.requireView().findViewById(R.id.tv_horoscope_name_man)).getText().toString());
        // The result button stays unclickable until both signs are picked.
        assertFalse(love.requireView().findViewById(R.id.tv_show_pair_result).isClickable());
        // Picker position 6 is Leo.
        pick(R.id.iv_horoscope_icon_woman, 6);
        assertTrue(love.requireView().findViewById(R.id.tv_show_pair_result).isClickable());
        love.requireView().findViewById(R.id.tv_show_pair_result).performClick();
        idle();

        HoroscopeResultFragment result = activity.findFragment(HoroscopeResultFragment.class);
        assertNotNull(result);
        // The TSV counts signs from 1, so picker positions 2 and 6 become row(3, 7).
        String[] row = row(3, 7);
        // Columns used: 5 is the match percent, 3 the love advice, 4 the matters text and 9 the
        // "forever" star rating.
        assertEquals("Match: " + row[5] + "%", ((TextView) result.requireView().findViewById(R.id.tv_pairing)).getText().toString());
        assertEquals(row[3], ((TextView) result.requireView().findViewById(R.id.tv_love_advice)).getText().toString());
        assertEquals(row[4], ((TextView) result.requireView().findViewById(R.id.tv_matters)).getText().toString());
        // The delta is zero, so the rating must equal the parsed value exactly.
        assertEquals(Float.parseFloat(row[9]), ((StarBarView) result.requireView().findViewById(R.id.star_forever)).getStarRating(), 0f);
        assertEquals("Leo", ((TextView) result.requireView().findViewById(R.id.tv_woman)).getText().toString());
    }

    @Test
    public void comingBackFromTheResultKeepsOneSubscription() {
        pick(R.id.iv_horoscope_icon_man, 0);
        pick(R.id.iv_horoscope_icon_woman, 1);
        love.requireView().findViewById(R.id.tv_show_pair_result).performClick();
        idle();
        assertNotNull(activity.findFragment(HoroscopeResultFragment.class));
        activity.onBackPressed();
        idle();
        assertNull(activity.findFragment(HoroscopeResultFragment.class));
        // isRegistered only shows that at least one registration exists. EventBus itself throws if
        // the same object registers a second time.
        assertTrue(EventBus.getDefault().isRegistered(love));
        // The visible tmp_view after this post shows that the event actually reaches the love
        // fragment once the result screen is gone.
        EventBus.getDefault().post(new MessageEvent(6));
        idle();
        assertEquals(android.view.View.VISIBLE, love.requireView().findViewById(R.id.tmp_view).getVisibility());
    }
}

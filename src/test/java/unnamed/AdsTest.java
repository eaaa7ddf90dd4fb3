/*
 * Tests the app's own ad layer under Robolectric for a user without VIP: the gate after an
 * interstitial, the house-ad dialog and promo card, applying the ad config, and the reward popup
 * with its VIP purchase. Interstitial closes are simulated by installing a LoadCallback on the
 * AdManager3 singleton and calling clearInterstitial, and the field closed counts the hand-backs
 * that let the app move on. Popups open in windows of their own, so inPopup searches every
 * window's root view, and animate advances the looper clock so their animations finish. Purchases
 * are answered by feeding a result back to the activity through its shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.belrivio.me.model.bean.AdMob;
import com.belrivio.me.ui.MainActivity;
import com.belrivio.me.ui.dialog.AdDialogFragment;
import com.belrivio.me.ui.dialog.AwardPopupwindow;
import com.belrivio.me.ui.old.FaceHomeFragment;
import com.brarevia.sdk.SDKAgent;
import com.facescan.old.scanner.funny.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 14: interstitial gate, house ads, the reward popup and the VIP purchase, for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;
    /**
     * Counts hand-back callbacks; it stays 0 whenever a flow must wait, for example while a dialog
     * or popup is open.
     */
    private int closed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the popups' show/dismiss animations to their end. */
    private static void animate() {
        // Unlike idle, idleFor advances the looper clock by one second, so delayed animation steps
        // run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view with this id in a shown window other than the activity's own, or null. */
    private View inPopup(int id) {
        // Popups are separate windows, so every root view is searched except the activity's own
        // decor view.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root != activity.getWindow().getDecorView() && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    /** The popup as AdController.showAward shows it; its back listener counts into closed. */
    private AwardPopupwindow showAward() {
        AwardPopupwindow award = new AwardPopupwindow(activity);
        award.showPopupWindow();
        award.setIOnClickListener(() -> closed++);
        animate();
        assertTrue(award.isShowing());
        return award;
    }

    @Test
    public void withAdsOffTheGateGoesOnAtOnceAndNoRewardPopupShows() {
        activity.findViewById(R.id.cv_horoscope).performClick();
        idle();
        // Picks the first sign to open the horoscope tabs.
        HoroscopeTest.pickSign(activity.findFragment(MainFragment.class), 0);
        HoroscopeTabsFragment tabs = activity.findFragment(HoroscopeTabsFragment.class);
        idle();
        // the tabs ask for the reward popup once laid out: AdManager3 answers "ads disabled"
        assertNull(inPopup(R.id.iv_back));
        assertTrue(activity.getTopFragment() instanceof HoroscopeTabsFragment);

        tabs.requireView().findViewById(R.id.iv_toolbar_left).performClick();
        idle();
        assertTrue(activity.getTopFragment() instanceof MainFragment);
    }

    @Test
    public void closedInterstitialOffersAHouseAdDialogThenGoesOn() {
        // Wired the way an interstitial close would find it; the callback counts into closed when
        // the app moves on.
        AdManager3.getInstance().interstitialListener = new LoadCallback(AdController.getInstance(),
                () -> closed++, activity.getSupportFragmentManager());
        AdManager3.getInstance().clearInterstitial(); // what the SDK runs when the interstitial closes
        idle();

        AdDialogFragment dialog = (AdDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ad");
        assertNotNull(dialog);
        assertEquals("Fit the blocks, clear the lines.", dialog.tvTip.getText().toString());
        // While the dialog is open the flow waits, so nothing has been handed back yet.
        assertEquals(0, closed);

        dialog.requireView().findViewById(R.id.tv_install).performClick();
        idle();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Install opens the store page for the dialog's house-ad package.
        assertEquals("market://details?id=com.example.houseads.puzzle", store.getDataString());

        dialog.requireView().findViewById(R.id.bt_close).performClick();
        idle();
        assertEquals(1, closed);
    }

    @Test
    public void withEveryHouseAdInstalledAClosedInterstitialGoesOnAtOnce() {
        // With all three house-ad packages installed there is nothing left to offer.
        for (String pkg : new String[]{"com.example.houseads.puzzle", "com.example.houseads.notes", "com.example.houseads.weather"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        AdManager3.getInstance().interstitialListener = new LoadCallback(AdController.getInstance(),
                () -> closed++, activity.getSupportFragmentManager());
        AdManager3.getInstance().clearInterstitial();
        // Checked before idling: with nothing to offer, the hand-back happens inside
        // clearInterstitial itself.
        assertEquals(1, closed);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ad"));
    }

    @Test
    public void oldMeHomeShowsTheFirstHouseAdOnItsPromoCard() {
        activity.findViewById(R.id.cv_oldme).performClick();
        idle();
        FaceHomeFragment home = activity.findFragment(FaceHomeFragment.class);
        // The card shows the first house ad's name, and its ad tag is visible.
        assertEquals("Block Puzzle", ((TextView) home.requireView().findViewById(R.id.tv_ad_name)).getText().toString());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.tv_ad_tag).getVisibility());

        home.requireView().findViewById(R.id.iv_ad).performClick();
        idle();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.houseads.puzzle", store.getDataString());
    }

    @Test
    public void adConfigWithoutABlockListOrWithoutADocumentStillStartsTheAdSdk() {
        AdManager3 ads = AdManager3.getInstance();
        // AdManager3 is a shared singleton, so the shipped config is saved here and put back at
        // the end.
        AdMob shipped = ads.adConfig;
        for (AdMob config : new AdMob[]{new AdMob(), null}) {   // no block_ad_version_name; no document
            // Clearing the listener first proves that applyAdConfig installs one, both for an
            // empty AdMob and for null.
            SDKAgent.setAdListener(null);
            ads.applyAdConfig(config);
            assertNotNull(com.brarevia.sdk.nads.AdManager.getInstance().appListener);
        }
        ads.adConfig = shipped;
    }

    @Test
    public void awardBackClosesThePopupAndHandsBack() {
        AwardPopupwindow award = showAward();
        inPopup(R.id.iv_back).performClick();
        animate();
        assertFalse(award.isShowing());
        assertEquals(1, closed);
    }

    @Test
    public void awardFreeVideoWithNoAdReadyKeepsThePopup() {
        AwardPopupwindow award = showAward();
        inPopup(R.id.free_view).performClick();
        animate();
        // With no ad ready, a toast is shown, the popup stays open and nothing is handed back.
        assertEquals("Advertising is not ready", ShadowToast.getTextOfLatestToast());
        assertTrue(award.isShowing());
        assertEquals(0, closed);
    }

    @Test
    public void awardContinueSellsVipAndClosesOnlyOnceBought() throws Exception {
        AwardPopupwindow award = showAward();
        inPopup(R.id.iv_continue).performClick();
        animate();

        // unpaid: the purchase screen comes back cancelled, then the VIP offer is closed
        inPopup(R.id.ll_year).performClick();
        // Tapping the yearly plan starts a purchase for a result with the billing purchase action.
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.vending.billing.PURCHASE", purchase.intent.getAction());
        // A cancelled result leaves the VIP offer open and the user still unpaid.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNotNull(inPopup(R.id.ll_year));
        inPopup(R.id.iv_close).performClick();
        animate();
        assertNull(inPopup(R.id.ll_year));
        assertTrue(award.isShowing());
        assertFalse(AdManager3.getInstance().isVip());

        // bought: the VIP offer and the reward popup both close
        inPopup(R.id.iv_continue).performClick();
        animate();
        inPopup(R.id.ll_year).performClick();
        purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("vip_year", purchase.intent.getStringExtra("sku"));
        // Response code 0 with purchase data naming the vip_year product and a purchase token.
        Intent bought = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"vip_year\",\"purchaseToken\":\"t1\"}");
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, bought);
        animate();
        assertTrue(AdManager3.getInstance().isVip());
        assertNull(inPopup(R.id.ll_year));
        assertFalse(award.isShowing());
        // A purchase closes the popup without calling its back listener, so closed stays 0.
        assertEquals(0, closed);
    }
}

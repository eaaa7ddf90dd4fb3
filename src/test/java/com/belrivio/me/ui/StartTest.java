/*
 * Checks the start of the program under Robolectric. The splash hands over to MainActivity and
 * finishes, and back on the splash opens nothing. Home needs two back presses to exit, and the
 * about screen shows its version and opens its privacy, terms, feedback, store and back actions.
 * Launch reuses waitForNextActivity. Tests that change process-wide state, RxJava's scheduler
 * hooks or the JVM security manager, restore it in finally blocks so later tests are unaffected.
 */
package com.belrivio.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.facescan.old.scanner.funny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import unnamed.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Waits in real time for the splash's timer, running the main looper, until it starts the next screen. */
    static Intent waitForNextActivity(SplashActivity splash) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds in all. Each round sleeps in real time so
        // the splash's timer can fire, then drains the main looper so its result reaches the
        // activity.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // Null tells the caller nothing started within the wait; callers assert on it.
        return null;
    }

    @Test
    public void splashOpensHomeAndDoubleBackExits() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNextActivity(splash);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started MainActivity.
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getTopFragment() instanceof MainFragment);
        // The layouts' ids keep the numbers of com.belrivio.me.R$id.
        assertEquals(R.id.cv_oldme, com.belrivio.me.R$id.cv_oldme);
        assertNotNull(main.findViewById(com.belrivio.me.R$id.cv_oldme));

        // The first press only warns with a toast and leaves the activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_application_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press ends the process: the exit is stopped here, after finish() has run.
        SecurityManager previous = System.getSecurityManager();
        // Throwing on exit keeps the JVM that runs the tests alive.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other check passes, so the replacement blocks nothing but the exit.
            @Override public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
        } finally {
            // Restored even when the press throws, so later tests exit and check permissions as
            // normal.
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void backDuringSplashOpensNothing() {
        // The splash's timer runs on a test clock.
        TestScheduler clock = new TestScheduler();
        // Routing the computation scheduler to the TestScheduler holds the timer until the clock
        // is advanced; io work runs in place on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            controller.get().onBackPressed();
            assertTrue(controller.get().isFinishing());
            // The activity is fully destroyed before the clock moves, so anything the timer does
            // runs after destruction.
            controller.pause().stop().destroy();
            // Fires every task due within three seconds of test time; with the activity gone, none
            // may start a screen.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            // reset clears both hooks so other tests get RxJava's real schedulers.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_more).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), about.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, about).setup().get();
        assertEquals("v 1.0", ((android.widget.TextView) info.findViewById(R.id.tv_ver_name)).getText().toString());

        info.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(info).getNextStartedActivity();
        PrivacyActivity privacyActivity = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals("file:///android_asset/html/privacy.html",
                shadowOf(privacyActivity.webView).getLastLoadedUrl());

        info.findViewById(R.id.tv_service).performClick();
        Intent terms = shadowOf(info).getNextStartedActivity();
        TermsActivity termsActivity = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        assertEquals("file:///android_asset/html/terms.html", shadowOf(termsActivity.webView).getLastLoadedUrl());

        info.findViewById(R.id.tv_feedback).performClick();
        Intent mail = shadowOf(info).getNextStartedActivity();
        // The feedback action starts a chooser; the mail intent it offers is carried in
        // EXTRA_INTENT.
        Intent target = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, target.getAction());
        assertEquals("mailto", target.getData().getScheme());

        // Registers an activity for VIEW intents with the market scheme, so the rate action finds
        // something to open.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        shadowOf(info.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(info.getPackageManager()).addIntentFilterForActivity(store, market);
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.tv_rate).performClick();
        Intent storePage = shadowOf(info).getNextStartedActivity();
        // The store link must carry the app's own package name.
        assertTrue(storePage.getData().toString().contains(RuntimeEnvironment.getApplication().getPackageName()));

        shadowOf(Looper.getMainLooper()).idle();
        // Back on the about screen finishes it.
        info.findViewById(R.id.bt_back).performClick();
        assertTrue(info.isFinishing());
    }
}

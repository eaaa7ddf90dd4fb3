/*
 * Drives the program from its splash screen to the home screen under Robolectric and saves a
 * picture of each screen. It reuses StartTest's wait for the splash's hand-off.
 */
package com.belrivio.me.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the program from SplashActivity under Robolectric, follows it
 * to MainActivity and writes a PNG of each screen it shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Drains the main looper first so pending layout and fragment work is on screen. Then lays the
     * decor view out at a fixed 1080×1920 and draws it into a bitmap of the same size, so every
     * picture has that size whatever the emulated display. A repeated name overwrites the earlier
     * file.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is relative to the working directory; a failure to create it surfaces as the
        // FileOutputStream throwing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ": " + new File(dir, name + ".png").getAbsolutePath());
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "1-splash");
        // Null means the splash started nothing within StartTest's wait of 100 rounds of 50 ms.
        Intent next = StartTest.waitForNextActivity(splash);
        assertNotNull(next);
        // The home screen is built from the splash's own intent, so it sees whatever extras the
        // splash put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        screenshot(main, "2-home");
    }
}

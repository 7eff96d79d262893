/*
 * Robolectric test that finds the launcher activity through the package manager instead of naming
 * it, runs it through setup and checks its timing: back is ignored, and it finishes after more
 * than 1900 and at most 2000 ms of simulated time. It first leads to GuideActivity, and to
 * HomeActivity once the Utils.state_first_show_guide_shared flag is stored as true.
 */
package com.selnelin.proxyvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.selnelin.proxyvpn.Other.SharedPref;
import com.selnelin.proxyvpn.Other.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from its launcher intent, as the README's start command does, and reports the
 * screen that the splash led to.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage picks the MAIN/LAUNCHER activity from the manifest, so the
        // test follows whichever class is declared there.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass, launcher).setup();
        Activity splash = controller.get();

        // Back during the splash must not finish it.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // At 1900 ms the splash is still up and 100 ms later it has finished, so the delay lies in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());

        String screen = shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
        System.out.println("Started " + launcherClass.getSimpleName() + " (MAIN/LAUNCHER); the splash led to " + screen);
        return screen;
    }

    @Test
    public void firstRunOpensTheGuideThenHome() throws Exception {
        assertEquals(".activities.GuideActivity", start());

        // The second start in the same test sees the stored flag and skips the guide.
        new SharedPref(RuntimeEnvironment.getApplication()).set_boolean_value(Utils.state_first_show_guide_shared, true);
        assertEquals(".activities.HomeActivity", start());
    }
}

/*
 * Robolectric tests that run BaseActivity's interstitial and splash-ad counting through a set-up
 * HomeActivity. The network is cut before each setup, and the static ad flag is cleared after each
 * test. The tests count the ProxiesActivity intents that were started, to check that each request
 * calls back once whatever the ad outcome. They follow the splash counter through the
 * counterShowSplash preference.
 */
package com.selnelin.proxyvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.appbrain.InterstitialBuilder;
import com.selnelin.proxyvpn.Other.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ad rules of BaseActivity, through HomeActivity, whose key 95 opens the proxies screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private SharedPref shared;

    /** Keeps HomeActivity's store version check from leaving the machine. */
    static void noNetwork() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Gives the device a ready SIM with a fixed operator code; the tests switch this on before the
     * ad branches they check.
     */
    static void onKnownNetwork() {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkOperator("43211");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    @Before
    public void openHome() {
        noNetwork();
        // setup() drives the activity through create, start and resume, so HomeActivity's startup
        // and resume code have already run.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Used to seed and read the counterShowSplash value that the activity keeps.
        shared = new SharedPref(home);
    }

    @After
    public void noAds() {
        // InterstitialBuilder's flag is static, so leaving it set would carry an available ad into
        // later tests.
        InterstitialBuilder.setAdAvailable(false);
    }

    /**
     * Drains every started intent, failing on any that targets a screen other than
     * ProxiesActivity, and returns how many there were; draining also clears the count for the
     * next check.
     */
    private int proxiesOpened() {
        int count = 0;
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertEquals(ProxiesActivity.class.getName(), intent.getComponent().getClassName());
            count++;
        }
        return count;
    }

    @Test
    public void showInterstitialReportsItsKeyExactlyOnce() {
        // With default telephony state and no ad, the key still comes back exactly once.
        home.showInterstitial(95);
        assertEquals(1, proxiesOpened());

        onKnownNetwork();
        home.showInterstitial(95);
        assertEquals(1, proxiesOpened());
        // With an ad available, InterstitialBuilder reports onDismissed instead of
        // onAdFailedToLoad; the screen opens once, not twice.
        InterstitialBuilder.setAdAvailable(true);
        home.showInterstitial(95);
        assertEquals(1, proxiesOpened());
    }

    @Test
    public void splashAdCountsToThreeAndTriesAnAdAtTheFourth() {
        onKnownNetwork();
        for (int count = 1; count <= 3; count++) {
            home.showTapsellSplashAd(95, "eventUseProxyShareSplash");
            assertEquals(count, shared.get_integer_value("counterShowSplash"));
        }
        // Once the counter has reached 3, this call tries an ad; with none loaded it stays at 3,
        // so the next call tries again.
        home.showTapsellSplashAd(95, "eventUseProxyShareSplash");
        assertEquals(3, shared.get_integer_value("counterShowSplash"));
        InterstitialBuilder.setAdAvailable(true);
        home.showTapsellSplashAd(95, "eventUseProxyShareSplash");
        assertEquals(0, shared.get_integer_value("counterShowSplash"));
        assertEquals(5, proxiesOpened());
    }

    @Test
    public void homeResetsTheCountWhenShown() {
        shared.set_integer_value("counterShowSplash", 3);
        controller.pause().resume();
        assertEquals(0, shared.get_integer_value("counterShowSplash"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

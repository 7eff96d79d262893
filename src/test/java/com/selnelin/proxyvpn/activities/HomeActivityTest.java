/*
 * Robolectric tests of HomeActivity's click targets, its end-side drawer menu, the two-press exit
 * and ForceUpdateDialog's update button. clickOpens turns the next started intent into a short
 * class name for in-app screens, or into the data URI for implicit intents, so one expected array
 * covers both kinds. settle runs the main looper and the drawer's scrolling by hand, so the open
 * and closed states can be asserted.
 */
package com.selnelin.proxyvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.fragments.ForceUpdateDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen, its side menu and the store's update dialog; NetworkUtil reports no network.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void openHome() {
        BaseActivityTest.noNetwork();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The screen or address that a click on the view started, or null. */
    private String clickOpens(int id) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // An intent without a component is implicit, such as a view of a URL, so its data string
        // is returned; null means nothing started.
        return intent == null ? null
                : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getShortClassName();
    }

    @Test
    public void imagesAndTextOpenTheirScreens() {
        assertEquals(".activities.ProxiesActivity", clickOpens(R.id.img_proxy_home));
        assertEquals(".activities.GuideActivity", clickOpens(R.id.txtGuide_use_home));
        assertEquals(".activities.GuideActivity", clickOpens(R.id.img_guide_use_home));
    }

    /** Robolectric draws no frames: run the drawer's animation as frames would. */
    private void settle() {
        // Sixty frames of 16 ms make about one second of simulated time. computeScroll lets
        // DrawerLayout move its drag helpers one step each frame until the slide ends.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.drawer_proxy.computeScroll();
        }
    }

    private void openDrawer() {
        home.findViewById(R.id.lMenu_home).performClick();
        settle();
        assertTrue(home.drawer_proxy.isDrawerOpen(Gravity.END));
    }

    @Test
    public void menuItemsOpenTheirPagesAndCloseTheDrawer() {
        // Items and expected results pair up by index; the last two expect nothing started, since
        // those entries only close the drawer.
        int[] items = {R.id.lGuide_menu, R.id.lProxy_menu, R.id.lRate_menu, R.id.lPrivacy_menu, R.id.lHome_menu, R.id.lClose_menu};
        String[] opened = {".activities.GuideActivity", ".activities.ProxiesActivity",
                "https://play.google.com/store/apps/details?id=com.selnelin.proxyvpn", home.getString(R.string.privacy_link), null, null};
        for (int i = 0; i < items.length; i++) {
            // The drawer is reopened each round, because every item is expected to close it.
            openDrawer();
            assertEquals(opened[i], clickOpens(items[i]));
            settle();
            assertFalse(home.drawer_proxy.isDrawerOpen(Gravity.END));
        }
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnTheSecondPress() {
        // The first back only closes the open drawer; the second shows the exit toast without
        // finishing; the third finishes.
        openDrawer();
        home.onBackPressed();
        settle();
        assertFalse(home.drawer_proxy.isDrawerOpen(Gravity.END));

        home.onBackPressed();
        assertEquals(home.getString(R.string.txtTwoStepForExitApp), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateOpensTheWebRatingPageOfThisApp() {
        ForceUpdateDialog dialog = new ForceUpdateDialog(home);
        dialog.show();
        dialog.findViewById(R.id.lUpdate_force).performClick();
        // Read from the application's shadow; the null check after it confirms that exactly one
        // intent was started.
        Intent rate = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.selnelin.proxyvpn", rate.getDataString());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
    }
}

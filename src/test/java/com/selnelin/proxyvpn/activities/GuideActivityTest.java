/*
 * Robolectric tests of the three-slide guide. Each slide's card_next_level advances the ViewPager,
 * and on the last slide it starts ProxiesActivity, finishes the guide and stores true under
 * stateFirstShowGuide. Back on a first run opens HomeActivity and stores the same flag. The second
 * slide's description must carry a CustomTypefaceSpan over an exact phrase.
 */
package com.selnelin.proxyvpn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.selnelin.proxyvpn.Other.CustomTypefaceSpan;
import com.selnelin.proxyvpn.Other.SharedPref;
import com.selnelin.proxyvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Pager children need not be in adapter order, so a page is found by its left edge: page n
     * starts at n times the pager width, for example 2160 for page 2 of a 1080-pixel pager.
     */
    private static View page(GuideActivity guide, int position) {
        // Idling first lets pending layout and page-change work finish, so child positions are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < guide.viewPager.getChildCount(); i++) {
            View child = guide.viewPager.getChildAt(i);
            if (child.getLeft() == position * guide.viewPager.getWidth()) {
                return child;
            }
        }
        // Fails the test when no child sits at that offset.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void theCardsLeadThroughTheSlidesToTheProxies() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        page(guide, 0).findViewById(R.id.card_next_level).performClick();
        assertEquals(1, guide.viewPager.getCurrentItem());

        Spanned text = (Spanned) ((TextView) page(guide, 1).findViewById(R.id.txt_desc_guide_slide)).getText();
        // Takes the first CustomTypefaceSpan and compares exactly the text it covers, not the
        // whole description.
        CustomTypefaceSpan span = text.getSpans(0, text.length(), CustomTypefaceSpan.class)[0];
        assertEquals("استفاده از پروکسی", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());

        // The click on slide 2, the last index, leaves the guide instead of advancing.
        page(guide, 1).findViewById(R.id.card_next_level).performClick();
        page(guide, 2).findViewById(R.id.card_next_level).performClick();
        assertEquals(ProxiesActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(new SharedPref(guide).get_boolean_value("stateFirstShowGuide"));
    }

    @Test
    public void backOnAFirstRunOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Back on a first run is expected to open HomeActivity and also store the flag, so the
        // guide does not come back.
        guide.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new SharedPref(guide).get_boolean_value("stateFirstShowGuide"));
    }
}

/*
 * Checks the main screen's four bottom tabs and its back handling with the demo user logged in.
 */
package com.obdavex.business;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.obdavex.business.fragment.AllGoodsFragment;
import com.obdavex.business.fragment.HomeFragment;
import com.obdavex.business.fragment.MineFragment;
import com.obdavex.business.fragment.ShoppingCarFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Returns the first visible fragment in the manager, or null when none is visible.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        login(DEMO);
        MainActivity activity = start(MainActivity.class);
        RadioGroup tabs = activity.findViewById(R.id.radioGroupMainTab);
        assertEquals(4, tabs.getChildCount());
        assertTrue(shown(activity) instanceof HomeFragment);
        Class<?>[] expected = {HomeFragment.class, AllGoodsFragment.class, ShoppingCarFragment.class, MineFragment.class};
        // Goes from the last tab down to the first, so every click, the home tab's included,
        // switches away from the tab shown before it.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Lets fragment loads and their network replies finish before the check.
            settle();
            assertEquals(expected[i], shown(activity).getClass());
        }
    }

    @Test
    public void backGoesToTheHomeScreen() {
        login(DEMO);
        MainActivity activity = start(MainActivity.class);
        activity.onBackPressed();
        // The back press is expected to start a home-screen intent rather than just close the
        // screen.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}

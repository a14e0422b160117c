/*
 * Robolectric tests of the launched screen: its five section titles and its options menu. The
 * tests also check that the counters persist: after a calculation and a reset of the static
 * config, a new screen loads the saved counts. A missing file, or one with truncated JSON, leaves
 * a new screen with the default counts and a rate threshold of 10.
 */
package com.jaldeto.calculushelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    @Before
    public void newProcess() {
        // A fresh config clears what earlier tests left in the static field, as a new process
        // would.
        LinearEquationFragment.linearEquationConfig = new LinearEquationConfig();
    }

    @Test
    public void launchedScreenShowsFiveSectionsAndTheMenu() throws Exception {
        Screen screen = new Screen();
        assertEquals("Slope-intercept form", screen.text(R.id.slope_intercept_title));
        assertEquals("Point-slope form", screen.text(R.id.point_slope_title));
        assertEquals("General form", screen.text(R.id.general_form_title));
        assertEquals("Two points: distance and midpoint", screen.text(R.id.distance_title));
        assertEquals("General information", screen.text(R.id.general_information_title));
        Menu menu = shadowOf(screen.activity).getOptionsMenu();
        assertEquals("Rate", menu.findItem(R.id.menu_item_new_rate).getTitle());
        assertEquals("Buy Pro", menu.findItem(R.id.menu_item_new_buy).getTitle());
        assertTrue(menu.findItem(R.id.menu_item_new_buy).isVisible());
    }

    @Test
    public void calculationSavesCountersThatANewScreenLoads() throws Exception {
        // One complete line is one calculation, so both the total count and the buy count read
        // back as 1.
        new Screen().type(R.id.slope_intercept_form_slope, "2", R.id.slope_intercept_form_yint, "3");
        newProcess();
        new Screen();
        assertEquals(1, LinearEquationFragment.linearEquationConfig.mTimesTotalCalculated);
        assertEquals(1, LinearEquationFragment.linearEquationConfig.mTimesCalculatedBuy);
    }

    @Test
    public void missingOrBrokenFileLeavesTheDefaults() throws Exception {
        // No file exists yet on the first launch, and the counts stay at 0.
        new Screen();
        assertEquals(0, LinearEquationFragment.linearEquationConfig.mTimesTotalCalculated);
        try (FileOutputStream out = RuntimeEnvironment.getApplication()
                .openFileOutput("configurationsf", 0)) {
            // The array is cut off, so it can't be parsed. The expected 0 and 10 show that the
            // defaults are kept instead of 5 being read.
            out.write("[{\"mTimesTotalCalculated\": 5".getBytes());
        }
        new Screen();
        assertEquals(0, LinearEquationFragment.linearEquationConfig.mTimesTotalCalculated);
        assertEquals(10, LinearEquationFragment.linearEquationConfig.mThresholdRate);
    }
}

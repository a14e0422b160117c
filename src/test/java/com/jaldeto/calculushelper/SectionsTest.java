/*
 * Robolectric tests of each input section: values typed into a section's fields are read back from
 * the formula and information views. assertLine checks the results shared by every way of entering
 * y = 2x - 3. Each test also checks its section's general form, which depends on how the line was
 * entered. Further tests cover partial numbers, the reset of other sections when typing moves to a
 * new one, and the inputs that compute no full line.
 */
package com.jaldeto.calculushelper;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each section of the screen, typed into and read back. All four enter the line y = 2x - 3.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    private Screen screen;

    @Before
    public void newProcess() throws Exception {
        LinearEquationFragment.linearEquationConfig = new LinearEquationConfig();
        // Each test gets a new screen with empty fields; the static config is replaced first so
        // the counts start at 0.
        screen = new Screen();
    }

    private void assertLine() {
        assertEquals("y = 2.0x - 3.0", screen.text(R.id.slope_intercept_title_formula));
        // The point-slope form is built from the y-intercept point (0, -3), which prints x as "x
        // -0.0".
        assertEquals("y + 3.0 = 2.0(x -0.0)", screen.text(R.id.point_slope_title_formula));
        // The x-intercept is -b/m = 3 / 2 = 1.5.
        assertEquals("x-intercept = 1.5, (1.5, 0)", screen.text(R.id.general_information_xint));
        assertEquals("y-intercept = -3.0, (0, -3.0)", screen.text(R.id.general_information_yint));
        assertEquals("slope = 2.0", screen.text(R.id.general_information_slope));
    }

    @Test
    public void slopeIntercept() {
        screen.type(R.id.slope_intercept_form_slope, "2", R.id.slope_intercept_form_yint, "-3");
        assertLine();
        // From slope and intercept, the general form is mx - y + b = 0, so B prints as -1.0.
        assertEquals("2.0x - 1.0y - 3.0 = 0", screen.text(R.id.general_form_title_forumla));
    }

    @Test
    public void pointSlope() {
        // For point (1, -1) with slope 2, b = -1 - 2 * 1 = -3.
        screen.type(R.id.point_slope_form_xOf1, "1", R.id.point_slope_form_yOf1, "-1",
                R.id.point_slope_form_slope, "2");
        assertLine();
        assertEquals("2.0x - 1.0y - 3.0 = 0", screen.text(R.id.general_form_title_forumla));
    }

    @Test
    public void generalFormKeepsTheEnteredCoefficients() {
        // For 4x - 2y - 6 = 0, the slope is -4 / -2 = 2 and the intercept is 6 / -2 = -3. The
        // general form keeps 4, -2 and -6 unscaled.
        screen.type(R.id.general_form_coOfA, "4", R.id.general_form_coOfB, "-2",
                R.id.general_form_constant, "-6");
        assertLine();
        assertEquals("4.0x - 2.0y - 6.0 = 0", screen.text(R.id.general_form_title_forumla));
    }

    @Test
    public void twoPointsGiveTheLineDistanceAndMidpoint() {
        // From (1, -1) to (2, 1), the slope is 2 / 1 = 2, the distance is sqrt(1 + 4) = 2.236,
        // shown as 2.24, and the midpoint is (1.5, 0.0).
        screen.type(R.id.distance_xOf1, "1", R.id.distance_yOf1, "-1", R.id.distance_xOf2, "2",
                R.id.distance_yOf2, "1");
        assertLine();
        assertEquals("Distance between (1.0, -1.0) and (2.0, 1.0) is 2.24",
                screen.text(R.id.distance_distance_between));
        assertEquals("Midpoint of (1.0,-1.0) and (2.0,1.0) is (1.5, 0.0)", screen.text(R.id.midpoint));
    }

    @Test
    public void twoPointsWithEqualYGiveTheHorizontalLine() {
        // Equal y values give slope 0, so the x-intercept -b/m = -2 / 0.0 prints as -Infinity, and
        // the distance is just 3 - 1 = 2.
        screen.type(R.id.distance_xOf1, "1", R.id.distance_yOf1, "2", R.id.distance_xOf2, "3",
                R.id.distance_yOf2, "2");
        assertEquals("y = 0.0x + 2.0", screen.text(R.id.slope_intercept_title_formula));
        assertEquals("x-intercept = -Infinity, (-Infinity, 0)", screen.text(R.id.general_information_xint));
        assertEquals("slope = 0.0", screen.text(R.id.general_information_slope));
        assertEquals("Distance between (1.0, 2.0) and (3.0, 2.0) is 2.00",
                screen.text(R.id.distance_distance_between));
        assertEquals("Midpoint of (1.0,2.0) and (3.0,2.0) is (2.0, 2.0)", screen.text(R.id.midpoint));
    }

    /** The first key typed into another section stays, and the other sections are reset. */
    @Test
    public void typingShowsThePartialFormulaAndResetsTheOtherSections() {
        // b alone fills only its own part of the template. Adding the slope completes the line and
        // also fills the general form.
        screen.type(R.id.slope_intercept_form_yint, "-3");
        assertEquals("y = mx - 3.0", screen.text(R.id.slope_intercept_title_formula));
        screen.type(R.id.slope_intercept_form_slope, "2");
        assertEquals("2.0x - 1.0y - 3.0 = 0", screen.text(R.id.general_form_title_forumla));

        // The first key in the point-slope section clears the slope-intercept fields and resets
        // their formulas and the info, yet keeps "-1" in x1.
        screen.type(R.id.point_slope_form_xOf1, "-1");
        assertEquals("", screen.text(R.id.slope_intercept_form_slope));
        assertEquals("", screen.text(R.id.slope_intercept_form_yint));
        assertEquals("y = mx + b", screen.text(R.id.slope_intercept_title_formula));
        assertEquals("Ax + By + C = 0", screen.text(R.id.general_form_title_forumla));
        assertEquals("slope = ", screen.text(R.id.general_information_slope));
        assertEquals("-1", screen.text(R.id.point_slope_form_xOf1));
        assertEquals("y - y1 = m(x +1.0)", screen.text(R.id.point_slope_title_formula));

        // Moving on to the general section likewise resets point-slope and returns the distance
        // text to its template.
        screen.type(R.id.general_form_coOfA, "2");
        assertEquals("", screen.text(R.id.point_slope_form_xOf1));
        assertEquals(" 2.0x + By + C = 0", screen.text(R.id.general_form_title_forumla));
        assertEquals("y - y1 = m(x - x1)", screen.text(R.id.point_slope_title_formula));
        assertEquals("Distance between (x1,y1) and (x2,y2) is: ", screen.text(R.id.distance_distance_between));
    }

    @Test
    public void partialNumbersComputeNothing() {
        screen.type(R.id.slope_intercept_form_slope, "2");
        // An empty field, a lone sign, a lone point and a sign with a point are not numbers yet.
        // Each leaves b unfilled and computes no line.
        for (String partial : new String[] {"", "-", ".", "-."}) {
            screen.type(R.id.slope_intercept_form_yint, partial);
            assertEquals("y = 2.0x + b", screen.text(R.id.slope_intercept_title_formula));
            assertEquals("slope = ", screen.text(R.id.general_information_slope));
        }
    }

    @Test
    public void zeroSlopeOrAAndEqualXSkipTheFullCalculation() {
        // A zero slope still fills the formula but leaves the slope info empty, so no full
        // calculation ran.
        screen.type(R.id.slope_intercept_form_slope, "0", R.id.slope_intercept_form_yint, "-3");
        assertEquals("y = 0.0x - 3.0", screen.text(R.id.slope_intercept_title_formula));
        assertEquals("slope = ", screen.text(R.id.general_information_slope));

        // A = 0 works the same way: the general formula is shown, but the info stays empty.
        screen.type(R.id.general_form_coOfA, "0",
                R.id.general_form_coOfB, "1", R.id.general_form_constant, "2");
        assertEquals(" 0.0x + 1.0y + 2.0 = 0", screen.text(R.id.general_form_title_forumla));
        assertEquals("slope = ", screen.text(R.id.general_information_slope));

        // Equal x values (1 and 1) give a zero run between the points, and again nothing is
        // computed.
        screen.type(R.id.distance_xOf1, "1", R.id.distance_yOf1, "2",
                R.id.distance_xOf2, "1", R.id.distance_yOf2, "5");
        assertEquals("slope = ", screen.text(R.id.general_information_slope));
        // None of the three inputs counted as a calculation.
        assertEquals(0, LinearEquationFragment.linearEquationConfig.mTimesTotalCalculated);
    }
}

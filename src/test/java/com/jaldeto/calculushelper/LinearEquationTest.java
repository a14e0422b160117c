/*
 * Robolectric tests of LinearEquation's text output. The template methods fill a formula with only
 * the parts flagged as given. The factory methods build a full line from slope-intercept,
 * point-slope, general or two-point input. Each test resets the static config and launches the app
 * before calling the model. The expected strings pin every space and sign, so any change to a
 * format in LinearEquation shows up here.
 */
package com.jaldeto.calculushelper;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The line model's rules, through its public calls, with the screen started so that the shared
 * config and its file are in place as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearEquationTest {

    /**
     * One instance serves every call in a test: the update and edit methods overwrite its form
     * fields, while the create methods' results are read from what they return.
     */
    private final LinearEquation line = new LinearEquation();

    @Before
    public void newProcess() throws Exception {
        // JUnit runs all tests in one JVM, so without a fresh config, static state from an earlier
        // test would carry over.
        LinearEquationFragment.linearEquationConfig = new LinearEquationConfig();
        // Launching the screen is needed only for its side effects; the instance itself is unused.
        new Screen();
    }

    @Test
    public void slopeInterceptTemplateShowsTheSignOfB() {
        // The two booleans say whether m and b are given. The sign of b chooses '+' or '-', so b =
        // -3 prints as "- 3.0", not "+ -3.0".
        line.updateSlopeInterceptFormula(2, 0, true, false);
        assertEquals("y = 2.0x + b", line.slopeInterceptForm);
        line.updateSlopeInterceptFormula(0, -3, false, true);
        assertEquals("y = mx - 3.0", line.slopeInterceptForm);
        line.updateSlopeInterceptFormula(0, 3, false, true);
        assertEquals("y = mx + 3.0", line.slopeInterceptForm);
        line.updateSlopeInterceptFormula(2, -3, true, true);
        assertEquals("y = 2.0x - 3.0", line.slopeInterceptForm);
        line.updateSlopeInterceptFormula(2, 3, true, true);
        assertEquals("y = 2.0x + 3.0", line.slopeInterceptForm);
        line.updateSlopeInterceptFormula(2, 3, false, false);
        assertEquals("y = mx + b", line.slopeInterceptForm);
    }

    @Test
    public void pointSlopeTemplateFillsWhatIsGivenWithItsSign() {
        // The flags mark m, x1 and y1 as given. A negative x1 turns "x - x1" into "x +1.0",
        // because subtracting -1 is adding 1.
        line.updatePointSlopeFormula(2, 0, 0, true, false, false);
        assertEquals("y - y1 = 2.0(x - x1)", line.pointSlopeForm);
        line.updatePointSlopeFormula(0, -1, 0, false, true, false);
        assertEquals("y - y1 = m(x +1.0)", line.pointSlopeForm);
        line.updatePointSlopeFormula(0, 0, -3, false, false, true);
        assertEquals("y + 3.0 = m(x - x1)", line.pointSlopeForm);
        line.updatePointSlopeFormula(-2, -1, 0, true, true, false);
        assertEquals("y - y1 = -2.0(x + 1.0)", line.pointSlopeForm);
        line.updatePointSlopeFormula(-2, 0, -3, true, false, true);
        assertEquals("y + 3.0 = -2.0(x - x1)", line.pointSlopeForm);
        line.updatePointSlopeFormula(0, -1, 3, false, true, true);
        assertEquals("y -3.0 = m(x + 1.0)", line.pointSlopeForm);
        line.updatePointSlopeFormula(2, -1, 3, true, true, true);
        assertEquals("y - 3.0 = 2.0( x + 1.0)", line.pointSlopeForm);
        line.updatePointSlopeFormula(2, -1, 3, false, false, false);
        assertEquals("y - y1 = m(x - x1)", line.pointSlopeForm);
    }

    @Test
    public void generalTemplateKeepsEachGivenCoefficient() {
        // When A is given and positive, the form starts with a space; a negative A prints as "-
        // 2.0x".
        line.updateGeneralFormula(2, 0, -5, true, false, true);
        assertEquals(" 2.0x + By - 5.0 = 0", line.generalForm);
        line.updateGeneralFormula(-2, 4, 0, true, true, false);
        assertEquals("- 2.0x + 4.0y + C = 0", line.generalForm);
        line.updateGeneralFormula(0, -4, 5, false, true, true);
        assertEquals("Ax - 4.0y + 5.0 = 0", line.generalForm);
        line.updateGeneralFormula(2, -4, 5, true, true, true);
        assertEquals(" 2.0x - 4.0y + 5.0 = 0", line.generalForm);
        line.updateGeneralFormula(2, -4, 5, false, false, false);
        assertEquals("Ax + By + C = 0", line.generalForm);
    }

    @Test
    public void computedFormsFollowTheSignsOfBAndC() {
        // For m = 2 and b = 3, the point-slope form uses the y-intercept point (0, 3), and the
        // general form is mx - y + b = 0, giving 2x - 1y + 3 = 0.
        LinearEquation rising = line.createLinearFromSlInt(2, 3);
        assertEquals("y = 2.0x + 3.0", rising.slopeInterceptForm);
        assertEquals("y - 3.0 = 2.0(x -0.0)", rising.pointSlopeForm);
        assertEquals("2.0x - 1.0y + 3.0 = 0", rising.generalForm);
        LinearEquation falling = line.createLinearFromSlInt(-2, -3);
        assertEquals("y = -2.0x - 3.0", falling.slopeInterceptForm);
        assertEquals("y + 3.0 = -2.0(x -0.0)", falling.pointSlopeForm);
        assertEquals("-2.0x - 1.0y - 3.0 = 0", falling.generalForm);
        // editLinearFromGeneral changes this instance. For 2x + 4y + 8 = 0, the slope is -2/4 =
        // -0.5 and the intercept is -8/4 = -2.0.
        line.editLinearFromGeneral(2, 4, -8);
        assertEquals("2.0x + 4.0y - 8.0 = 0", line.generalForm);
        line.editLinearFromGeneral(2, 4, 8);
        assertEquals("2.0x + 4.0y + 8.0 = 0", line.generalForm);
        assertEquals("y = -0.5x - 2.0", line.slopeInterceptForm);
    }

    @Test
    public void factoriesBuildTheLineRoundedToTwoDecimals() {
        // The x-intercept -4 / 1.2567 = -3.183 shows as -3.18. function(3) = 7.78 matches the
        // slope rounded to 1.26 (1.26 * 3 + 4); the unrounded slope would give 7.7701.
        LinearEquation slopeIntercept = line.createLinearFromSlInt(1.2567, 4);
        assertEquals("x-intercept = -3.18, (-3.18, 0)", slopeIntercept.xintS);
        assertEquals(7.78, slopeIntercept.function(3), 1e-9);
        // For point (2, 3) with slope 4, b = 3 - 4 * 2 = -5 and the x-intercept is 5 / 4 = 1.25;
        // distanceS is expected empty for a line not built from two points.
        LinearEquation pointSlope = line.createLinearFromPtSl(2, 3, 4);
        assertEquals("y = 4.0x - 5.0", pointSlope.slopeInterceptForm);
        assertEquals("x-intercept = 1.25, (1.25, 0)", pointSlope.xintS);
        assertEquals("", pointSlope.distanceS);
        // For 2x + 4y - 8 = 0, the slope is -A/B = -0.5 and the intercept is -C/B = 2, so
        // function(4) = -2 + 2 = 0.
        LinearEquation general = line.createLinearFromGeneral(2, 4, -8);
        assertEquals("y = -0.5x + 2.0", general.slopeInterceptForm);
        assertEquals(0, general.function(4), 1e-9);
        // For (1, 2) and (3, 6), the slope is 4 / 2 = 2, the distance is sqrt(4 + 16) = 4.472,
        // shown as 4.47, and the midpoint is (2, 4).
        LinearEquation twoPoints = line.createLinearFromTwoP(1, 2, 3, 6);
        assertEquals("slope = 2.0", twoPoints.slopeS);
        assertEquals("Distance between (1.0, 2.0) and (3.0, 6.0) is 4.47", twoPoints.distanceS);
        assertEquals("Midpoint of (1.0,2.0) and (3.0,6.0) is (2.0, 4.0)", twoPoints.midpoint);
    }

    @Test
    @Config(qualifiers = "de")
    public void commaLocaleStillRoundsTheLine() {
        assertEquals("slope = 1.26", line.createLinearFromSlInt(1.2567, 4).slopeS);
    }

    @Test
    public void pointOnAnAxisGivesBothIntercepts() {
        // For point (3, 0) with slope 2, b = 0 - 6 = -6 and the x-intercept is 3. For point (0,
        // 4), b = 4 and the x-intercept is -4 / 2 = -2.
        LinearEquation onXAxis = line.createLinearFromPtSl(3, 0, 2);
        assertEquals("y = 2.0x - 6.0", onXAxis.slopeInterceptForm);
        assertEquals("x-intercept = 3.0, (3.0, 0)", onXAxis.xintS);
        LinearEquation onYAxis = line.createLinearFromPtSl(0, 4, 2);
        assertEquals("y = 2.0x + 4.0", onYAxis.slopeInterceptForm);
        assertEquals("x-intercept = -2.0, (-2.0, 0)", onYAxis.xintS);
        // For a line through the origin, the expected "0.0" (not "-0.0") for both intercepts pins
        // how a zero intercept is printed.
        LinearEquation throughOrigin = line.createLinearFromTwoP(0, 0, 1, -2);
        assertEquals("x-intercept = 0.0, (0.0, 0)", throughOrigin.xintS);
        assertEquals("y-intercept = 0.0, (0, 0.0)", throughOrigin.yintS);
    }
}

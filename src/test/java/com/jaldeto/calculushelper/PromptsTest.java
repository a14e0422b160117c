/*
 * Robolectric tests of the rate and buy dialogs that the screen shows as calculations add up.
 * savedWith writes a config with chosen counters to the "configurationsf" file and then launches
 * the screen, so it starts from those counts. type drives the calculations. press clicks a button
 * of a dialog by its index among all dialogs shown so far. nextStoreLink reads the URI of the
 * activity a button started. Each test first resets the static config, so counts from other tests
 * don't carry over.
 */
package com.jaldeto.calculushelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;

import jaldeto.utils.ConfigurationHub;
import jaldeto.utils.ConfigurationHubAdapted;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    @Before
    public void newProcess() {
        LinearEquationFragment.linearEquationConfig = new LinearEquationConfig();
    }

    /** Starts the screen with the rate and buy counts saved as an earlier run left them. */
    private static Screen savedWith(int calculatedRate, int calculatedBuy) throws Exception {
        // Only the two counters are set; every other field keeps the default of a new
        // LinearEquationConfig.
        LinearEquationConfig config = new LinearEquationConfig();
        config.mTimesCalculatedRate = calculatedRate;
        config.mTimesCalculatedBuy = calculatedBuy;
        ArrayList<ConfigurationHubAdapted> list = new ArrayList<ConfigurationHubAdapted>();
        list.add(config);
        // The file must be written before the Screen is built, because the screen reads it while
        // starting.
        new ConfigurationHub(RuntimeEnvironment.getApplication(), "configurationsf").saveConfigurations(list);
        return new Screen();
    }

    /** Presses a button of the nth dialog shown so far. */
    private static void press(int nth, int button) {
        // Idling the main looper first lets posted dialog work run before the list of shown
        // dialogs is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Indexes count every dialog shown in this test, in the order they appeared, including
        // dialogs already dismissed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(nth);
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // A second idle lets the click's handlers finish before the caller checks the config.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStoreLink(Screen screen) {
        return shadowOf(screen.activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void rateDialogShowsAtItsThreshold() throws Exception {
        // The slope alone computes nothing. Each b from 1 to 10 then completes a line: ten
        // calculations, with no dialog yet.
        Screen screen = new Screen().type(R.id.slope_intercept_form_slope, "2");
        for (int b = 1; b <= 10; b++) {
            screen.type(R.id.slope_intercept_form_yint, "" + b);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        screen.type(R.id.slope_intercept_form_yint, "11", R.id.slope_intercept_form_yint, "12");
        LinearEquationConfig config = LinearEquationFragment.linearEquationConfig;

        // Declining the newer dialog resets the rate count to 0 and raises the threshold from 10
        // to 50, but doesn't mark the app as reviewed.
        press(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, config.mTimesCalculatedRate);
        assertEquals(50, config.mThresholdRate);
        assertFalse(config.mReviewed);
        // Accepting the older dialog sets mReviewed and opens this app's store page.
        press(0, DialogInterface.BUTTON_POSITIVE);
        assertTrue(config.mReviewed);
        assertEquals("market://details?id=com.jaldeto.calculushelper", nextStoreLink(screen));
    }

    @Test
    public void oneKeystrokeAtTheRateThresholdShowsOneRateDialog() throws Exception {
        // The saved 9 plus the line from slope 2 and b 1 makes 10. The later key in another
        // section clears these fields, and the test expects that to still leave exactly one
        // dialog.
        Screen screen = savedWith(9, 0).type(R.id.slope_intercept_form_slope, "2",
                R.id.slope_intercept_form_yint, "1");
        screen.type(R.id.point_slope_form_xOf1, "5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateDialogComesBackOnceAfterARotationAndItsButtonsWork() throws Exception {
        // With 10 saved, typing the slope is enough for a rate dialog. After recreate, index 1 is
        // the dialog shown again, and the set of two distinct dialogs shows it came back once.
        Screen screen = savedWith(10, 0).type(R.id.slope_intercept_form_slope, "2");
        shadowOf(Looper.getMainLooper()).idle();
        screen.activity.recreate();
        press(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, new HashSet<Object>(ShadowDialog.getShownDialogs()).size());
        assertTrue(LinearEquationFragment.linearEquationConfig.mReviewed);
    }

    @Test
    public void buyThresholdEndsTheTrialAndShowsTheBuyDialog() throws Exception {
        Screen screen = savedWith(0, 16);
        assertTrue(screen.activity.findViewById(R.id.distance_xOf1).isEnabled());
        // From 16 saved, two edits of the slope end the trial, lock the distance fields and
        // replace their text with the buy message.
        screen.type(R.id.slope_intercept_form_slope, "2", R.id.slope_intercept_form_slope, "3");
        LinearEquationConfig config = LinearEquationFragment.linearEquationConfig;
        assertTrue(config.mTrialEnded);
        assertFalse(screen.activity.findViewById(R.id.distance_xOf1).isEnabled());
        assertEquals("Buy pro version to unlock this feature.", screen.text(R.id.distance_distance_between));

        // Declining resets the buy count to 0 and raises the threshold to 56. Accepting later
        // raises it to 111, keeps the trial ended and opens the premium store page.
        press(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, config.mTimesCalculatedBuy);
        assertEquals(56, config.mThresholdBuy);
        press(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, config.mTimesCalculatedBuy);
        assertEquals(111, config.mThresholdBuy);
        assertTrue(config.mTrialEnded);
        assertEquals("market://details?id=com.jaldeto.linearequation_premium", nextStoreLink(screen));
    }

    @Test
    public void endedTrialStaysLockedAfterARestart() throws Exception {
        // newProcess drops the in-memory config, so the ended trial the new Screen sees must come
        // from the saved file.
        savedWith(0, 16).type(R.id.slope_intercept_form_slope, "2", R.id.slope_intercept_form_yint, "3");
        newProcess();
        Screen screen = new Screen();
        assertTrue(LinearEquationFragment.linearEquationConfig.mTrialEnded);
        assertFalse(screen.activity.findViewById(R.id.distance_yOf2).isEnabled());
        assertEquals("Buy pro version to unlock this feature.", screen.text(R.id.distance_distance_between));
    }

    @Test
    public void menuOpensTheStorePages() throws Exception {
        Screen screen = new Screen();
        // The menu items open the store pages directly; no calculation is needed first.
        shadowOf(screen.activity).clickMenuItem(R.id.menu_item_new_rate);
        assertEquals("market://details?id=com.jaldeto.calculushelper", nextStoreLink(screen));
        shadowOf(screen.activity).clickMenuItem(R.id.menu_item_new_buy);
        assertEquals("market://details?id=com.jaldeto.linearequation_premium", nextStoreLink(screen));
    }
}

/*
 * Shows a dialog that cannot be cancelled and offers the paid upgrade. Either button zeroes the
 * buy counter, raises the buy threshold and sets mTrialEnded in the shared LinearEquationConfig.
 * The accept button also opens the store listing with an ACTION_VIEW intent, and nothing happens
 * if no activity can handle it. The config comes from give() before the dialog is shown, or from
 * LinearEquationFragment's static config when the dialog is recreated.
 */
package com.jaldeto.calculushelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class BuyProFragment extends DialogFragment {

    /**
     * Config that both buttons change. It is set by give() or, if still null, filled from the
     * static field in onCreateDialog.
     */
    LinearEquationConfig linearEquationConfig;
    LinearEquationFragment linearEquationFragment;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog restored after a rotation never got give(), so it takes the shared config.
        if (linearEquationConfig == null)
            linearEquationConfig = LinearEquationFragment.linearEquationConfig;
        // The builder's flag alone is overridden by the fragment's own, which is cancelable.
        setCancelable(false);
        View v = getActivity().getLayoutInflater().inflate(R.layout.buy, null);
        return new AlertDialog.Builder(getActivity()).setView(v).setTitle("Buy Algebra Helper Pro")
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Accepting restarts the count from zero, and LinearEquation's
                                // createCommonEquations then increments it on every calculation.
                                // The threshold grows by 55, so the default 16 becomes 71, against
                                // 40 for declining.
                                linearEquationConfig.mTimesCalculatedBuy = 0;
                                linearEquationConfig.mThresholdBuy += 55;
                                linearEquationConfig.mTrialEnded = true;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse
                                        ("market://details?id=com.jaldeto.linearequation_premium"));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // no store app on this device
                                }
                            }
                        }
                ).setCancelable(false).setNegativeButton(R.string.nothanks,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                linearEquationConfig.mTimesCalculatedBuy = 0;
                                // Declining adds 40, so the default 16 becomes 56. Both buttons
                                // set mTrialEnded.
                                linearEquationConfig.mThresholdBuy += 40;
                                linearEquationConfig.mTrialEnded = true;
                            }
                        }
                ).create();
    }

    /**
     * Call this before showing the dialog so the buttons change the caller's config and not the
     * static fallback.
     */
    public void give(LinearEquationConfig linearEquationConfig,
                     LinearEquationFragment linearEquationFragment) {
        this.linearEquationConfig = linearEquationConfig;
        this.linearEquationFragment = linearEquationFragment;
    }
}

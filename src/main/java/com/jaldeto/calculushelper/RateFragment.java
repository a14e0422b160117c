/*
 * Shows a dialog that cannot be cancelled and asks the user to rate the app, using the shared
 * LinearEquationConfig. OK sets mReviewed and opens the store listing with an ACTION_VIEW intent,
 * and nothing happens if no activity can handle it. Later zeroes mTimesCalculatedRate and raises
 * mThresholdRate by 40. The config comes from give() before the dialog is shown, or from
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

public class RateFragment extends DialogFragment {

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
        View v = getActivity().getLayoutInflater().inflate(R.layout.rate, null);
        return new AlertDialog.Builder(getActivity()).setView(v).setTitle("Rate Algebra Slope")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // OK only sets the reviewed flag and leaves the rate counter and
                                // threshold as they are.
                                linearEquationConfig.mReviewed = true;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse
                                        ("market://details?id=com.jaldeto.calculushelper"));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // no store app on this device
                                }

                            }
                        }
                ).setCancelable(false).setNegativeButton(R.string.later,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The count restarts from zero, and createCommonEquations
                                // increments it per calculation. The threshold grows by 40, so the
                                // default 10 becomes 50.
                                linearEquationConfig.mTimesCalculatedRate = 0;
                                linearEquationConfig.mThresholdRate += 40;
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

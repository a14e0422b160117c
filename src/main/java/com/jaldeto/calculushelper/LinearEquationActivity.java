/*
 * Launcher activity that places one LinearEquationFragment in the window's content view. It adds
 * the fragment only when none is there yet, so a recreated activity keeps the restored fragment.
 */
package com.jaldeto.calculushelper;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher screen: hosts LinearEquationFragment.
 */
public class LinearEquationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getFragmentManager().findFragmentById(android.R.id.content) == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LinearEquationFragment()).commit();
        }
    }
}

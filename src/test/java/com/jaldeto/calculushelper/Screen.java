package com.jaldeto.calculushelper;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the app's screen started as a phone's launcher starts it, and its fields.
 */
class Screen {

    final Activity activity;

    Screen() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaldeto.calculushelper");
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        this.activity = Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Types each value into the field of the given id, in order: id, value, id, value... */
    Screen type(Object... idsAndValues) {
        for (int i = 0; i < idsAndValues.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndValues[i])).setText((String) idsAndValues[i + 1]);
        }
        return this;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

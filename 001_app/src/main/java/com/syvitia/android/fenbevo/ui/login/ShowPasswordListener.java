/*
 * Switches the password field between hidden and visible input types when the user taps the
 * show-password check box.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.graphics.Typeface;
import android.text.InputType;
import android.widget.CompoundButton;

final class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
    final RegistActivity activity;
    ShowPasswordListener(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean pressed) {
        // isPressed filters out check changes made from code, so only a touch toggles visibility.
        if (compoundButton.isPressed()) {
            if (pressed) {
                activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // setInputType can switch a password field to a monospace face, so the sans-serif face
            // is restored, and the cursor goes back to the end of the text.
            activity.passwordEdit.setTypeface(Typeface.SANS_SERIF);
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().toString().length());
        }
    }
}

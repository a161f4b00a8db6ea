/*
 * Toggles the registration password field between shown and masked text when the user presses the
 * check control.
 */
package app.login;

import android.graphics.Typeface;
import android.text.InputType;
import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final RegistActivity activity;

    public PasswordVisibilityListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes not made by a press, such as a setChecked call from code, are ignored.
        if (!buttonView.isPressed()) {
            return;
        }

        if (isChecked) {
            RegistActivity.getPwdEdit(activity).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            RegistActivity.getPwdEdit(activity).setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Sans-serif is set again after every input type change, and the cursor is placed after
        // the last character.
        RegistActivity.getPwdEdit(activity).setTypeface(Typeface.SANS_SERIF);
        RegistActivity.getPwdEdit(activity).setSelection(RegistActivity.getPwdEdit(activity).getText().toString().length());
    }
}

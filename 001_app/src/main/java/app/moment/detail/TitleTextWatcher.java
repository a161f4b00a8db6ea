/*
 * Enables the confirm button while the title field holds at least one character and disables it
 * when the field is empty. It reads the field itself instead of the editable passed in.
 */
package app.moment.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;

public class TitleTextWatcher implements TextWatcher {

    public final CreateLongTextActivity activity;
    public final EditText titleEdit;
    public final TextView confirmButton;

    public TitleTextWatcher(CreateLongTextActivity activity, EditText titleEdit, TextView confirmButton) {
        this.activity = activity;
        this.titleEdit = titleEdit;
        this.confirmButton = confirmButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only length is tested, so a title of a single space counts as filled and enables the
        // button.
        if (titleEdit.getText().length() == 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }
}

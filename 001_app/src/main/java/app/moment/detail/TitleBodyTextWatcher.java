/*
 * Enables the confirm button only while both the title and body fields hold text. After any edit
 * it re-reads both fields directly, so the editable argument plays no part.
 */
package app.moment.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;

public class TitleBodyTextWatcher implements TextWatcher {
    public final CreateLongTextActivity activity;
    public final EditText titleEdit;
    public final EditText bodyEdit;
    public final TextView confirmButton;

    public TitleBodyTextWatcher(CreateLongTextActivity activity, EditText titleEdit, EditText bodyEdit, TextView confirmButton) {
        this.activity = activity;
        this.titleEdit = titleEdit;
        this.bodyEdit = bodyEdit;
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
        // Example: title "abc" with an empty body disables the button, and typing one body
        // character enables it. Only length is tested, so whitespace counts as text.
        if (titleEdit.getText().length() == 0 || bodyEdit.getText().length() == 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }
}

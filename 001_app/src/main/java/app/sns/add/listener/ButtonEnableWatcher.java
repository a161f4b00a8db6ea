/*
 * Keeps a submit button's enabled state in step with whether a given EditText holds any text,
 * re-checking after every edit; only afterTextChanged does any work, the other two callbacks are
 * empty.
 */
package app.sns.add.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;

public class ButtonEnableWatcher implements TextWatcher {
    
    private final SNSAddActivity activity;
    private final EditText editText;
    private final TextView submitButton;
    
    
    public ButtonEnableWatcher(SNSAddActivity activity, EditText editText, TextView submitButton) {
        this.activity = activity;
        this.editText = editText;
        this.submitButton = submitButton;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public void afterTextChanged(Editable s) {
        // Reads the length from the stored editText rather than the Editable argument, so the
        // result follows that field; empty text (length 0) disables the button and any single
        // character enables it.
        if (editText.getText().length() == 0) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }
    
}

/*
 * Clears the temporary mark on tags whenever the label input text changes.
 */
package app.collection.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;

public class LabelTextWatcher implements TextWatcher {
    public final AddLabelActivity owner;

    public LabelTextWatcher(AddLabelActivity activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Flags and views are read as parallel lists by index; e.g. flags [false, true] restyle
        // only view 1 and reset its flag to false.
        for (int i = 0; i < AddLabelActivity.getSelectedFlags(owner).size(); i++) {
            if ((Boolean) AddLabelActivity.getSelectedFlags(owner).get(i)) {
                TextView view = (TextView) AddLabelActivity.getSelectedViews(owner).get(i);
                // Restyles the view with setTagStyle(view, true, true) before the flag is cleared.
                AddLabelActivity.setTagStyle(owner, view, true, true);
                AddLabelActivity.getSelectedFlags(owner).set(i, false);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Keeps the group name length counter in step with the edit box, rewriting it after every text
 * change.
 */
package app.group.ui;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.chat.group.ModifiGroupNameActivity;

/** Updates the character counter as the user types the group name. */
public class GroupNameCounterWatcher implements TextWatcher {

    public final ModifiGroupNameActivity activity;

    public GroupNameCounterWatcher(ModifiGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Builds "current/max" as HTML so the current count shows in black; for example, 7
        // characters with a maximum of 20 render as 7/20. The count is read from the edit box, not
        // from the Editable passed in.
        ModifiGroupNameActivity.getNameLenView(activity).setText(
                Html.fromHtml("<font color='#000000'>" + ModifiGroupNameActivity.getNameEditText(activity).length()
                        + "</font>/" + ModifiGroupNameActivity.getMaxLength(activity)));
    }
}

package app.group.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.group.ModifiGroupNameActivity;

/** Clears the group name edit box when the clear button is tapped. */
public class ClearTextClickListener implements View.OnClickListener {

    public final ModifiGroupNameActivity activity;

    public ClearTextClickListener(ModifiGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empties the field through setText, so text watchers on it are notified as for typed
        // input.
        ModifiGroupNameActivity.getNameEditText(activity).setText("");
    }
}

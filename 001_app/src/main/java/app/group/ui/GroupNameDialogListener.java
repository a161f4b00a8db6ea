/*
 * Dialog button handler for the second group creation screen that dismisses the dialog, resets the
 * rename flag and closes the screen.
 */
package app.group.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupSecondActivity;
import com.syvitia.android.fenbevo.ui.chat.group.ModifiGroupNameActivity;

/**
 * Dismisses the dialog and closes the screen.
 */
public class GroupNameDialogListener implements DialogInterface.OnClickListener {
    public final CreateDiscussionGroupSecondActivity activity;

    public GroupNameDialogListener(CreateDiscussionGroupSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This flag is static on ModifiGroupNameActivity, so clearing it here resets it for every
        // user of that class, not just this screen.
        ModifiGroupNameActivity.isUpdate = false;
        activity.finish();
    }
}

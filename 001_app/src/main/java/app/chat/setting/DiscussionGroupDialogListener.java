/*
 * Dialog button handler for the failed-check dialog of DiscussionGroupCallback; it opens
 * NewPointsActivity through the parent's activity and then dismisses the dialog.
 */
package app.chat.setting;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

public class DiscussionGroupDialogListener implements DialogInterface.OnClickListener{
    public final DiscussionGroupCallback parent;

    public DiscussionGroupDialogListener(DiscussionGroupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        NewPointsActivity.start(parent.activity);
        d.dismiss();
    }
}

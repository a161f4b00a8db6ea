/*
 * Dialog button handler that dismisses the dialog and then finishes the activity list screen, so
 * choosing this button leaves the screen.
 */
package app.activity.union.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final UnionActiviesListActivity activity;

    public ExitDialogListener(UnionActiviesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}

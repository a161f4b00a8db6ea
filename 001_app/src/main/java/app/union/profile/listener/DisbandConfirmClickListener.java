/*
 * Handles the final disband confirmation by calling the presenter's isGroupNameValid with an empty
 * string.
 */
package app.union.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

public class DisbandConfirmClickListener implements DialogInterface.OnClickListener {
    public final MyUnionProfileActivity activity;

    public DisbandConfirmClickListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // Only a true result shows the waiting dialog and dismisses; on false this listener leaves
        // the dialog open.
        if (activity.getPresenter().isGroupNameValid("")) {
            activity.showWaitingDialog(true);
            dialog.dismiss();
        }
    }
}

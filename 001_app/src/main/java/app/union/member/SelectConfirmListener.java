/*
 * Confirm handler for the picker's selection dialog: it dismisses the dialog and, if the network
 * check passes, sends the room id and the chosen contacts and names to the presenter's
 * updateMemberFlags.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

import findfriend.presenter.GroupMemberSearchPresenter;

import java.util.ArrayList;

public class SelectConfirmListener implements DialogInterface.OnClickListener {
    public final MutiChoiceUnionMemberActivity activity;
    /**
     * Both raw lists are stored as the creator passed them and are forwarded unchanged by this
     * class.
     */
    public final ArrayList selectedContacts;
    public final ArrayList selectedNames;

    public SelectConfirmListener(MutiChoiceUnionMemberActivity activity, ArrayList selectedContacts, ArrayList selectedNames) {
        this.activity = activity;
        this.selectedContacts = selectedContacts;
        this.selectedNames = selectedNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // When the check fails, the dialog is already closed and no request is made.
        if (activity.checkNetwork(true)) {
            ((GroupMemberSearchPresenter) activity.getPresenter()).updateMemberFlags(MutiChoiceUnionMemberActivity.getRoomId(activity), selectedContacts, selectedNames);
        }
    }
}

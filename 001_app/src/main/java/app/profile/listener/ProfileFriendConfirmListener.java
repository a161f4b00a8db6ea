/*
 * Closes the dialog when a button is pressed, then starts editing on the activity only if the edit
 * view reports isBlocked as true.
 */
package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;

import app.profile.view.ProfileEditView;

public class ProfileFriendConfirmListener implements DialogInterface.OnClickListener {
    
    public final ProfileFriendActivity activity;
    public final ProfileEditView editView;
    
    public ProfileFriendConfirmListener(ProfileFriendActivity activity, ProfileEditView editView) {
        this.activity = activity;
        this.editView = editView;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before the check closes the dialog whether or not editing starts.
        dialog.dismiss();
        if (editView.isBlocked()) {
            activity.onEditStarted(true);
        }
    }
}

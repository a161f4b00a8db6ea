/*
 * Asks the edit view to allow following again when a dialog button is pressed. Only when
 * setAllowFollow returns true does the activity enter edit mode through onEditStarted(true), and
 * the dialog is dismissed in either case.
 */
package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;

import app.profile.view.ProfileEditView;

public class ProfileFriendCancelListener implements DialogInterface.OnClickListener {
    
    public final ProfileFriendActivity activity;
    public final ProfileEditView editView;
    
    public ProfileFriendCancelListener(ProfileFriendActivity activity, ProfileEditView editView) {
        this.activity = activity;
        this.editView = editView;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (editView.setAllowFollow(true)) {
            activity.onEditStarted(true);
        }
        dialog.dismiss();
    }
}

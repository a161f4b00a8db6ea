/*
 * Passes the text entered in an input dialog to checkUserName, and starts editing on the activity
 * only when that check returns true.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;

import app.profile.view.ProfileEditView;
import app.ui.callbacks.InputEditDialog;

public class ProfileFriendInputListener implements InputEditDialog.InputCallback {
    
    public final ProfileFriendActivity activity;
    public final ProfileEditView editView;
    
    public ProfileFriendInputListener(ProfileFriendActivity activity, ProfileEditView editView) {
        this.activity = activity;
        this.editView = editView;
    }
    
    @Override
    public boolean onInputResult(int type, String text) {
        if (editView.checkUserName(text)) {
            activity.onEditStarted(true);
        }
        // The result is true whatever checkUserName returned.
        return true;
    }
}

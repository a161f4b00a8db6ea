/*
 * Resets follow state when a dialog button is pressed. It closes the dialog, sets the activity's
 * follow button and the pager adapter's follow button back, clears the presenter's edit state and
 * logs an analytics event.
 */
package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;

public class ProfileFriendDeleteListener implements DialogInterface.OnClickListener {
    
    public final ProfileFriendActivity activity;
    
    public ProfileFriendDeleteListener(ProfileFriendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Status 1 is the same value the gamer list shows for an unfollowed entry.
        ProfileFriendActivity.getFollowButton(activity).setStatus(1);
        activity.profilePagerAdapter.resetFollowButton();
        activity.getPresenter().clearEditState();
        ProfileFriendActivity.logEvent("04010037");
    }
}

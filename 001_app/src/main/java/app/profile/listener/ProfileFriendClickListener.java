/*
 * Opens the friend profile's menu when its view is clicked, passing the tapped view to
 * ProfileFriendActivity.showMenu as the menu's anchor.
 */
package app.profile.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileFriendActivity;

public class ProfileFriendClickListener implements View.OnClickListener {
    
    public final ProfileFriendActivity activity;
    
    public ProfileFriendClickListener(ProfileFriendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ProfileFriendActivity.showMenu(activity, view);
    }
}

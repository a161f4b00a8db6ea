/*
 * Click listener that passes the public profile activity and the tapped view to the static
 * openMoreMenu call.
 */
package app.profile.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfilePublicActivity;

public class ProfilePublicClickListener implements View.OnClickListener {
    private final ProfilePublicActivity activity;

    public ProfilePublicClickListener(ProfilePublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProfilePublicActivity.openMoreMenu(activity, view);
    }
}

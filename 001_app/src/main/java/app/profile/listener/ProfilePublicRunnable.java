/*
 * Runnable that, when run, passes the public profile activity to the static call that refreshes
 * its name text.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.ProfilePublicActivity;

public class ProfilePublicRunnable implements Runnable {
    private final ProfilePublicActivity activity;

    public ProfilePublicRunnable(ProfilePublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfilePublicActivity.refreshNameText(activity);
    }
}

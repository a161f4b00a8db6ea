/*
 * Runnable that, when run, passes the official profile activity to the static call that updates
 * its title padding.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.ProfileOfficialActivity;

public class ProfileOfficialRunnable implements Runnable {
    private final ProfileOfficialActivity activity;

    public ProfileOfficialRunnable(ProfileOfficialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProfileOfficialActivity.updateTitlePadding(activity);
    }
}

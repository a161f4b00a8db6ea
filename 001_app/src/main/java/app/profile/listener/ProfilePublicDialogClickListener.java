/*
 * Dialog button handler on the public profile screen. It closes the dialog and reports an event.
 * It then calls the presenter's confirmAction with false and shows loading only if that returns
 * true.
 */
package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.profile.ProfilePublicActivity;

public class ProfilePublicDialogClickListener implements DialogInterface.OnClickListener {
    private final ProfilePublicActivity activity;

    public ProfilePublicDialogClickListener(ProfilePublicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ProfilePublicActivity.reportEvent("02020007");

        if (activity.getPresenter().confirmAction(false)) {
            activity.showLoading(true);
        }
    }
}

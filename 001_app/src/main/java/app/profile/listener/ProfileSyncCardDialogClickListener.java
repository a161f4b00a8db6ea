/*
 * Dialog button handler on the sync card screen. It dismisses the dialog, shows loading, then asks
 * the presenter to show the activity's card list and card info sorted.
 */
package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.profile.ProfileSyncCardActivity;

public class ProfileSyncCardDialogClickListener implements DialogInterface.OnClickListener {
    private final ProfileSyncCardActivity activity;

    public ProfileSyncCardDialogClickListener(ProfileSyncCardActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Loading is shown before sorting.
        activity.showLoading(true);
        // Both values are read from the activity at click time.
        activity.getPresenter().showCardsSorted(ProfileSyncCardActivity.getCardList(activity), ProfileSyncCardActivity.getCardInfo(activity));
    }
}

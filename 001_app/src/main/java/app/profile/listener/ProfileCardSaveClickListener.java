/*
 * Dialog button listener that saves ProfileAddCardActivity's player cards. It dismisses the
 * dialog, shows the loading state, then hands the activity's current card items and user game info
 * to the presenter's showPlayerCards.
 */
package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.profile.ProfileAddCardActivity;

public class ProfileCardSaveClickListener implements DialogInterface.OnClickListener {

    private final ProfileAddCardActivity activity;

    public ProfileCardSaveClickListener(ProfileAddCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.showLoading(true);

        activity.getPresenter()
                .showPlayerCards(ProfileAddCardActivity.getCardItems(activity),
                                 ProfileAddCardActivity.getUserGameInfo(activity));
    }
}

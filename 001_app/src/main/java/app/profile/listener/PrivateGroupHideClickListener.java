package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.fenbevo.ui.profile.MyGameRoomAndUnionActivity;

/**
 * Click listener bound to the "hide this group" button.
 * When clicked it:
 *
 * 1. Dismisses the dialog
 * 2. Shows the loading state
 * 3. Marks the group hidden and passes it to the presenter
 */

public class PrivateGroupHideClickListener implements DialogInterface.OnClickListener {

    /**
     * This is the caller's bean, not a copy, and onClick changes it.
     */
    private final GroupPrivacyBean groupPrivacy;
    private final MyGameRoomAndUnionActivity activity;

    public PrivateGroupHideClickListener(MyGameRoomAndUnionActivity activity,
                                         GroupPrivacyBean groupDetail) {
        this.activity = activity;
        this.groupPrivacy = groupDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        MyGameRoomAndUnionActivity.logClickEvent("04010032");
        dialog.dismiss();

        activity.showLoading(true);
        // The bean is set hidden in place before the request, so it reads hidden whatever the
        // presenter does.
        groupPrivacy.setGroupVisible(false);
        activity.getPresenter().updateGroupVisible(groupPrivacy, false);
    }
}

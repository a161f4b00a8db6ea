package app.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.fenbevo.ui.profile.MyGameRoomAndUnionActivity;

/**
 * Listener bound to the "Show This Group" button in MyGameRoomAndUnionActivity.
 *
 * When the button is clicked, dismiss the dialog, show the loading state,
 * and pass the group, marked visible, to the presenter.
 */

public class PublicGroupShowClickListener implements DialogInterface.OnClickListener {

    private final GroupPrivacyBean groupPrivacy;
    private final MyGameRoomAndUnionActivity activity;

    public PublicGroupShowClickListener(MyGameRoomAndUnionActivity activity,
                                        GroupPrivacyBean groupPrivacy) {
        this.activity = activity;
        this.groupPrivacy = groupPrivacy;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        MyGameRoomAndUnionActivity.showMessage("04010031");
        dialog.dismiss();

        activity.showLoading(true);
        // The bean is set visible in place before the request, so the caller's object reads
        // visible whatever the presenter's result.
        groupPrivacy.setGroupVisible(true);
        // The flag passed here must match the one just set on the bean. Both are true.
        activity.getPresenter().updateGroupVisible(groupPrivacy, true);
    }
}

/*
 * Handles the confirming button of a quit dialog. It dismisses the dialog, shows a progress
 * dialog, then asks the presenter to cancel the application using the screen's activity id and
 * chat room id.
 */
package app.activity.union.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;

public class ActivityQuitConfirmListener implements DialogInterface.OnClickListener {

    public final UnionAcitiviesDetailActivity activity;

    public ActivityQuitConfirmListener(UnionAcitiviesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showProgressDialog(true, false);
        activity.getPresenter().cancelApply(UnionAcitiviesDetailActivity.getActivityId(activity),UnionAcitiviesDetailActivity.getChatRoomId(activity));
    }
}

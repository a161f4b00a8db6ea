/*
 * Yes-button handler on the member detail screen: it shows the waiting dialog, asks the member
 * view to set admin status to true, records an analytics event, and only then dismisses the
 * dialog.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;

import app.union.member2.UnionMemberView;

public class ConfirmYesListener implements DialogInterface.OnClickListener {
    public final UnionMemberDetailActivity activity;
    public final UnionMemberView detailModel;

    public ConfirmYesListener(UnionMemberDetailActivity activity, UnionMemberView detailModel) {
        this.activity = activity;
        this.detailModel = detailModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showWaitingDialog(true);
        detailModel.setAdmin(true);
        // The event id is a fixed string handed as is to the activity's tracking helper.
        UnionMemberDetailActivity.trackEvent("02010041");
        dialog.dismiss();
    }
}

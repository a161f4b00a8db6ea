/*
 * Confirm-button handler for the member detail screen: it closes the dialog, shows a waiting
 * indicator with the shared waiting text, and then asks the member view to perform the confirmed
 * action.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.union.member2.UnionMemberView;

public class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final UnionMemberDetailActivity activity;
    public final UnionMemberView detailModel;

    public ConfirmActionClickListener(UnionMemberDetailActivity activity, UnionMemberView detailModel) {
        this.activity = activity;
        this.detailModel = detailModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The indicator is put up first, so it is already on screen when the member view starts
        // the action.
        activity.showProgress2(activity.getString(R.string.common_txt_waiting), true, true);
        detailModel.performConfirmedAction();
    }
}

/*
 * Confirms a revoke from a dialog. It dismisses the dialog, marks the details screen busy and asks
 * the presenter to update the entry by union id and entry id. Any dialog button leads here, since
 * which is not checked.
 */
package union.meldelor.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorDetailsActivity;

public class GiftRevokeConfirmListener implements DialogInterface.OnClickListener {

    private final MeldeLorDetailsActivity activity;

    public GiftRevokeConfirmListener(MeldeLorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // onUpdated and onUpdateFailed in MeldeLorDetailsCallback both clear this busy state.
        MeldeLorDetailsActivity.setBusy(activity, true);
        activity.getPresenter().updateMeldeLor(MeldeLorDetailsActivity.getUnionId(activity), MeldeLorDetailsActivity.getMeldeLorId(activity));
    }

}

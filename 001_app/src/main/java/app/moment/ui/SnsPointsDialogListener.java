/*
 * Dialog button handler that dismisses the dialog, records a fixed IGGAgent event and then opens
 * NewPointsActivity from the detail activity.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.analytics2.IGGAgent;

public class SnsPointsDialogListener implements DialogInterface.OnClickListener {

    private final SnsDetailActivity activity;

    public SnsPointsDialogListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010021");
        NewPointsActivity.start(activity);
    }
}

/*
 * Dialog button handler that dismisses the dialog, logs a fixed analytics event, then opens
 * NewPointsActivity from the activity held by the given web callback.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

import app.analytics2.IGGAgent;

public class PointsDialogListener implements DialogInterface.OnClickListener {
    public final MomentWebCallback2 callback;

    public PointsDialogListener(MomentWebCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010021");
        NewPointsActivity.start(callback.activity);
    }
}

/*
 * Cancel handler for a detail-screen dialog. It dismisses the dialog and then records a fixed
 * IGGAgent analytics event; nothing else on the screen changes.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.analytics2.IGGAgent;

public class SnsCancelDialogListener implements DialogInterface.OnClickListener {

    private final SnsDetailActivity activity;

    public SnsCancelDialogListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010022");
    }
}

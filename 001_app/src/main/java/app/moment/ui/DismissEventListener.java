/*
 * Dialog button handler that dismisses the dialog and logs one fixed analytics event; the stored
 * web callback is not used by the click.
 */
package app.moment.ui;

import android.content.DialogInterface;

import app.analytics2.IGGAgent;

public class DismissEventListener implements DialogInterface.OnClickListener {
    public final MomentWebCallback2 callback;

    public DismissEventListener(MomentWebCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IGGAgent.getInstance().onEvent("03010022");
    }
}

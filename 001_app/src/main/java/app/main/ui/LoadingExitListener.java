/*
 * Dialog button handler that dismisses the dialog, clears the server-selected flag and switches
 * the loading activity into guest mode. Only after both flags are set does it connect the socket.
 */
package app.main.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;

public class LoadingExitListener implements DialogInterface.OnClickListener {
    public final LoadingActivity loadingActivity;

    public LoadingExitListener(LoadingActivity activity) {
        this.loadingActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoadingActivity.setServerSelected(loadingActivity, false);
        LoadingActivity.setGuestMode(loadingActivity, true);
        LoadingActivity.connectSocketStatic(loadingActivity);
    }

}

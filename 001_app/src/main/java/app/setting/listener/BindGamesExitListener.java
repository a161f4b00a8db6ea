/*
 * Dialog button handler that closes the dialog and then finishes the bind-games activity, leaving
 * that screen.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.ShowAllBindGamesActivity;

public class BindGamesExitListener implements DialogInterface.OnClickListener {
    public final ShowAllBindGamesActivity activity;

    public BindGamesExitListener(ShowAllBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish() so it is closed while its activity is still
        // alive.
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Dialog button that dismisses the dialog and then finishes AutoBindGamesActivity, leaving the
 * auto-bind screen without making any bind call.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.AutoBindGamesActivity;

public class AutoBindExitListener implements DialogInterface.OnClickListener {
    public final AutoBindGamesActivity activity;

    public AutoBindExitListener(AutoBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }
}

/*
 * Dialog button handler that dismisses the dialog and then finishes SkipBindGamesActivity, so one
 * tap closes both.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.SkipBindGamesActivity;

public class SkipBindGamesExitListener implements DialogInterface.OnClickListener {
    private final SkipBindGamesActivity activity;

    public SkipBindGamesExitListener(SkipBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

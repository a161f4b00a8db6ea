/*
 * Closes the clicked dialog whichever button was pressed; onClick does not use the stored
 * ScreenRecordActivity.
 */
package app.screenrecord.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;

/**
 * Dismiss listener for screen-record dialogs.
 */
public class ScreenRecordDismissListener implements DialogInterface.OnClickListener {

    public final ScreenRecordActivity activity;

    public ScreenRecordDismissListener(ScreenRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

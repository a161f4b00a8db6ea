/*
 * Dialog button handler that only dismisses the dialog; the stored ScreenRecordActivity is never
 * touched by onClick.
 */
package app.screenrecord.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final ScreenRecordActivity activity;

    public DismissClickListener(ScreenRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

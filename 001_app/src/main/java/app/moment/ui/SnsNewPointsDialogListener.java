/*
 * Dialog button handler that dismisses the dialog and then opens NewPointsActivity from the detail
 * activity. Unlike SnsPointsDialogListener, it records no analytics event.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class SnsNewPointsDialogListener implements DialogInterface.OnClickListener {

    private final SnsDetailActivity activity;

    public SnsNewPointsDialogListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NewPointsActivity.start(activity);
    }
}

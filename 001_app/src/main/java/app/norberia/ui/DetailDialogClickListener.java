/*
 * Dialog button handler for the detail screen that dismisses the dialog and opens
 * NewPointsActivity from the detail activity.
 */
package app.norberia.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

public class DetailDialogClickListener implements DialogInterface.OnClickListener {

    public final NorbeRiaDetailActivity activity;

    public DetailDialogClickListener(NorbeRiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whichever button was pressed, the dialog is dismissed and the same screen opens, since
        // which is ignored.
        dialog.dismiss();
        NewPointsActivity.open(activity);
    }

}

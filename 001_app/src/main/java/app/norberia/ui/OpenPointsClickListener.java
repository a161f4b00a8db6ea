/*
 * Dialog button listener that closes the dialog and then starts the points screen from the detail
 * activity.
 */
package app.norberia.ui;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

public class OpenPointsClickListener implements View.OnClickListener {

    public final NorbeRiaDetailActivity activity;
    public final Dialog dialog;

    public OpenPointsClickListener(NorbeRiaDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before navigating, so it does not remain over the detail screen
        // on return.
        dialog.dismiss();
        NewPointsActivity.start(activity);
    }

}

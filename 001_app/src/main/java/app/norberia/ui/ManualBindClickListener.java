/*
 * Dialog button handler that closes the dialog and then opens ManualBindGamesActivity from the
 * detail activity it was given.
 */
package app.norberia.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;

public class ManualBindClickListener implements DialogInterface.OnClickListener {
    public final NorbeRiaDetailActivity activity;

    public ManualBindClickListener(NorbeRiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ManualBindGamesActivity.start(activity);
    }
}

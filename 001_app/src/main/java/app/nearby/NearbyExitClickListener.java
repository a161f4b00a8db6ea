/*
 * Dialog button handler that dismisses the dialog and then finishes the nearby activity, closing
 * that screen.
 */
package app.nearby;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;

public class NearbyExitClickListener implements DialogInterface.OnClickListener  {

    public final NearbyActivity activity;

    public NearbyExitClickListener(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Dialog button handler for the nearby-players tip. It dismisses the dialog, stores true under a
 * key built from the tip prefix by withUserSuffix, applies that change and then starts the nearby
 * activity from the stored context.
 */
package app.nearby;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;

public final class NearbyTipClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public NearbyTipClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Remembers that the tip was accepted, then opens the nearby screen
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        // The key is not the bare prefix; it is whatever withUserSuffix builds from it, so reads
        // of this flag must build the key the same way.
        prefsConfig.putBoolean2(PrefsConfig.withUserSuffix("lbs_nearby_players_tip_"), true);
        prefsConfig.applyChanges();
        // The activity is started only after the flag has been applied.
        context.startActivity(new Intent(context, NearbyActivity.class));
    }
}

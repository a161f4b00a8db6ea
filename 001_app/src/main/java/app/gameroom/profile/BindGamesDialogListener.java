/*
 * Dialog button handler that dismisses the dialog, passes a fixed code to a static helper of the
 * profile activity, and opens the manual game binding screen.
 */
package app.gameroom.profile;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;

public class BindGamesDialogListener implements DialogInterface.OnClickListener {
    public final GameRoomProfileActivity activity;

    public BindGamesDialogListener(GameRoomProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Runs after dismiss and before navigation, so the code is passed even if starting the
        // screen fails.
        GameRoomProfileActivity.access$100("07050102");
        ManualBindGamesActivity.start(this.activity);
    }
}

/*
 * Dialog button handler that dismisses the dialog, passes a fixed code to the profile activity,
 * then tries to open an installed app matched to the room's game.
 */
package app.gameroom.profile;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.pelvobex.R;

import app.gameroom.profile.view.GameRoomProfileView;
import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;

public class CopyWarAlarmDialogListener implements DialogInterface.OnClickListener {
    public final GameRoomProfileActivity activity;
    public final GameRoomProfileView callback;

    public CopyWarAlarmDialogListener(GameRoomProfileActivity activity, GameRoomProfileView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        GameRoomProfileActivity.access$000("07050101");
        // The lookup key is the game name with "#" appended; an empty result means no match.
        String packageName = IntentUtils.findInstalledPackage(this.activity, this.callback.getGameName() + "#");
        if (TextUtils.isEmpty(packageName)) {
            // With no matching package, the user sees a not-found toast and nothing is launched.
            ToastUtil.showResShort(R.string.group_chat_waralarm_txt_notfound);
        } else {
            IntentUtils.launchApp(this.activity, packageName);
        }

    }
}

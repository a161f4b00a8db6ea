/*
 * Dialog button handler that closes the dialog and then, if the gift carries a room id, opens the
 * game room member screen for that room from the detail activity.
 */
package app.norberia.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

public class GameRoomJoinClickListener implements DialogInterface.OnClickListener {
    public final MeltaVikGiftInfo gift;
    public final NorbeRiaDetailActivity activity;

    public GameRoomJoinClickListener(NorbeRiaDetailActivity activity, MeltaVikGiftInfo gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A room id of zero or less opens nothing, but the dialog has already been dismissed.
        if (gift.getIRoomId() > 0) {
            GameRoomMemberActivity.startFromChat(activity, gift.getIRoomId());
        }
    }
}

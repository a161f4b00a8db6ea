/*
 * Handles the confirm button of the join dialog. It dismisses the dialog and applies the skin
 * mapped to the game, with a SkinProgressCallback on the activity for progress UI. It then reports
 * the game's auto-switch event id when one exists.
 */
package app.skin;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.DialogInterface;


public final class GameJoinClickListener implements DialogInterface.OnClickListener {
    public final long gameId;
    public final Activity activity;

    public GameJoinClickListener(Activity activity, long gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SkinProgressCallback callback = new SkinProgressCallback(activity);
        SkinUtils.applySkinForGame(activity, gameId, callback);
        String agentId = SkinUtils.getAutoSwitchAgentId(gameId);
        if (agentId != null) {
            IGGAgent.getInstance().onEvent(agentId);
        }
    }
}

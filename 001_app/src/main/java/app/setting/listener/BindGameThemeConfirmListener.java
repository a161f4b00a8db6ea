/*
 * Confirm button of the theme-change dialog shown after a game bind. It applies the skin for the
 * stored game id and records acceptance under bind_game_changetheme. It then closes the
 * BindGameOkChanagethemeActivity screens tracked by ActivityStack, along with the held one.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.BindGameOkChanagethemeActivity;

import app.game.storage.MingleConfig;
import app.skin.SkinProgressCallback;
import app.skin.SkinUtils;
import app.ui.util.ActivityStack;

public class BindGameThemeConfirmListener implements DialogInterface.OnClickListener {
    public final BindGameOkChanagethemeActivity activity;
    public final long gameId;
    public final MingleConfig prefs;

    public BindGameThemeConfirmListener(BindGameOkChanagethemeActivity activity, long gameId, MingleConfig prefs) {
        this.activity = activity;
        this.gameId = gameId;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Skin progress is reported to a SkinProgressCallback built on this same activity.
        SkinUtils.applySkinForGame(activity, gameId, new SkinProgressCallback(activity));
        prefs.putBoolean("bind_game_changetheme", true);
        prefs.commit();
        // Closes every tracked instance of this screen type; the held activity is also finished
        // directly on the next line.
        ActivityStack.getInstance().finishActivitiesOf(BindGameOkChanagethemeActivity.class);
        activity.finish();
    }
}

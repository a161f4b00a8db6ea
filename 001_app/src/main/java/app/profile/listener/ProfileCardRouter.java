/*
 * Parses a player-card JSON string with Gson. Card type 0 opens the add-card screen and type 1 the
 * sync-card screen, each receiving the raw JSON.
 */
package app.profile.listener;

import android.app.Activity;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.profile.ProfileAddCardActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileSyncCardActivity;
import com.syvitia.im.core.dao.model.UserGameInfo;

public class ProfileCardRouter {

    public static final void openPlayerCard(Activity activity, String userGameInfoJson) {
        UserGameInfo info = new Gson().fromJson(userGameInfoJson, UserGameInfo.class);
        // A null parse result, or any card type besides 0 and 1, opens nothing.
        if (info == null) return;
        if (info.getIPlayerCardType() == 0) {
            ProfileAddCardActivity.launch(activity, userGameInfoJson);
        } else if (info.getIPlayerCardType() == 1) {
            ProfileSyncCardActivity.start(activity, userGameInfoJson);
        }
    }
}

/*
 * Parses a card JSON string with Gson. Card type 0 opens ProfileShowCardActivity and type 1
 * ProfileShowSyncCardActivity, each receiving the JSON and the card owner's username.
 */
package app.profile.listener;

import android.app.Activity;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.profile.ProfileShowCardActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileShowSyncCardActivity;
import com.syvitia.im.core.dao.model.UserGameInfo;

public class ProfileShowCardRouter {

    public static final void openShowCard(Activity activity, String cardJson, String username) {
        UserGameInfo info = new Gson().fromJson(cardJson, UserGameInfo.class);
        // A null parse result, or any card type other than 0 or 1, opens nothing.
        if (info == null) return;
        if (info.getIPlayerCardType() == 0) {
            ProfileShowCardActivity.launch(activity, cardJson, username);
        } else if (info.getIPlayerCardType() == 1) {
            ProfileShowSyncCardActivity.launch(activity, cardJson, username);
        }
    }
}

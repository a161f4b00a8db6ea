/*
 * Gson type token for PlayerCardItemInfo[], so the array's element type survives erasure; the
 * constructor also stores the sync card activity.
 */
package app.profile.listener;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.profile.ProfileShowSyncCardActivity;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;

public class ProfileShowSyncCardTypeToken extends TypeToken<PlayerCardItemInfo[]> {
    private final ProfileShowSyncCardActivity activity;

    public ProfileShowSyncCardTypeToken(ProfileShowSyncCardActivity activity) {
        this.activity = activity;
    }
}

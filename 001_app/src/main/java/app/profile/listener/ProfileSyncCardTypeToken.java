/*
 * Gson type token for PlayerCardItemInfo[] that keeps the array's element type at run time; the
 * constructor also stores the sync card activity.
 */
package app.profile.listener;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.profile.ProfileSyncCardActivity;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;

public class ProfileSyncCardTypeToken extends TypeToken<PlayerCardItemInfo[]> {
    private final ProfileSyncCardActivity activity;

    public ProfileSyncCardTypeToken(ProfileSyncCardActivity activity) {
        this.activity = activity;
    }
}

/*
 * Gson type token for PlayerCardItemInfo[], keeping the array's element type at run time; the
 * constructor also stores the show card activity.
 */
package app.profile.listener;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.profile.ProfileShowCardActivity;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;

public class ProfileShowCardTypeToken extends TypeToken<PlayerCardItemInfo[]> {
    private final ProfileShowCardActivity activity;

    public ProfileShowCardTypeToken(ProfileShowCardActivity activity) {
        this.activity = activity;
    }
}

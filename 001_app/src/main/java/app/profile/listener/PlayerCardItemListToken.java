/*
 * Gson TypeToken subclass whose generic superclass captures PlayerCardItemInfo[], so Gson can
 * obtain that array type at runtime.
 */
package app.profile.listener;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.profile.ProfileAddCardActivity;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;

public class PlayerCardItemListToken extends TypeToken<PlayerCardItemInfo[]> {

    private final ProfileAddCardActivity activity;

    public PlayerCardItemListToken(ProfileAddCardActivity activity){
        this.activity = activity;
    }
}

package com.syvitia.im.core.module.settings;

import android.content.Context;

import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.app.common.AppConfig;

/**
 * The app's settings file for game and feed state ("GameSettings"): flags shown once, times and
 * the name of the user last signed in.
 */
public class GameSettingsStore extends ConfigUtil {

    static final String KEY_USER_NAME = "user_name";
    static final String KEY_PACKAGE_MENU = "package_menu_pending_";

    public GameSettingsStore(Context context) {
        super(context, "GameSettings");
    }

    public final void setUserName(String userName) {
        putString2(KEY_USER_NAME, userName);
        commit();
    }

    public final String getUserName() {
        return getString(KEY_USER_NAME, "");
    }

    public final void removeReadKey(String key) {
        remove2(key);
        commit();
    }

    /** A game's package menu is pending until it was shown once. */
    public final boolean isPackageMenuPending(String gameId) {
        return getBoolean(KEY_PACKAGE_MENU + gameId, true);
    }

    public final void setPackageMenuPending(String gameId, boolean pending) {
        putBoolean2(KEY_PACKAGE_MENU + gameId, pending);
        commit();
    }

    public final String getChannel() {
        return AppConfig.getChannel(mContext);
    }
}

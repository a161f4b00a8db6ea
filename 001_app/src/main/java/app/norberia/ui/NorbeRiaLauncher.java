package app.norberia.ui;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileActivity;

/**
 * Launchers for the gift center profile and "my gifts" screens.
 */
public class NorbeRiaLauncher {
    /**
     * Both methods only forward to the target activity's start().
     */
    public static void openProfile(Activity activity) {
        NorbeRiaProfileActivity.start(activity);
    }

    public static void openMyGifts(Activity activity) {
        NorbeRiaMyActivity.start(activity);
    }
}

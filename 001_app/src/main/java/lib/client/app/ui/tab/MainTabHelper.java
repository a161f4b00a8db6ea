package lib.client.app.ui.tab;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.main.MainActivity;

/**
 * Reaches the main screen's tab bar from a page shown inside it.
 */
public final class MainTabHelper {

    public final MainActivity activity;

    private MainTabHelper(MainActivity activity) {
        this.activity = activity;
    }

    /** The helper for the main screen; the activity must be MainActivity. */
    public static MainTabHelper get(Activity activity) {
        return new MainTabHelper((MainActivity) activity);
    }

    /** Redraws the new-content marks of the tab that holds the moments. */
    public void refreshBadges() {
        activity.refreshTabState();
    }
}

package lib.app.client.ui.main;

import android.content.Context;

/**
 * State of the main screen's tabs that other screens share: whether the chat room remind list is
 * in the foreground (ChatRoomRecentActivity keeps it while it shows that list).
 */
public final class MainTabHelper {
    private static MainTabHelper instance;

    public boolean isRemindPageShowing;

    private MainTabHelper() {
    }

    /** One helper for the app; the context is not kept. */
    public static synchronized MainTabHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MainTabHelper();
        }
        return instance;
    }
}

package app.resources.strings;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's screen state as the base screens report it: whether a screen is in the foreground,
 * which page is current, whether the app went to the background, and whether the data has been
 * refreshed since the app came back.
 */
public class AppState {
    private static final AppState INSTANCE = new AppState();

    public volatile boolean foreground;
    public volatile boolean background;
    public volatile boolean refreshed;
    public volatile String currentPage;

    public static AppState getInstance() {
        return INSTANCE;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setCurrentPage(String page) {
        this.currentPage = page;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public boolean isBackground() {
        return background;
    }

    /**
     * The app is back in the foreground: the notifications it showed meanwhile are removed, as
     * the user now sees the app itself.
     */
    public void onAppStart() {
        background = false;
        Context context = CoreProvider.getInstance().getContext();
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }

    /** The app went to the background: its data counts as not refreshed until it is back. */
    public void onAppBackground() {
        background = true;
        refreshed = false;
    }
}

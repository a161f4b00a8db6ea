package app.ask.reply.view;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Contract for a refreshable ask screen. Its callback returns an index and the affected ask id.
 */
public interface AskRefreshView extends ActivityDelegate {

    interface RefreshCallback {
        void onRefreshed(int index, long askId);
    }

    void refreshData();

}

/*
 * Contract for a delegate with an int status that can be set and read and an empty view; its
 * callback reports like state with a game id and type.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface InfoStateView extends ActivityDelegate {

    interface StateCallback {
        void onStateChanged(boolean isLiked, long gameId, long type);
    }

    void showEmpty();

    void setStatus(int status);

    int getState();
}

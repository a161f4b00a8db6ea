package app.ask.reply.view;

import com.syvitia.android.im.core.response.GetUserPointsResponse;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Contract for the user points screen. The view shows points and rank, an empty state or a
 * detailed update, and exposes avatar, nick name, points and login state. UserPointsCallback
 * reports a loaded response, update and error codes, and recorded points with their total.
 */
public interface UserPointsView extends ActivityDelegate {

    interface UserPointsCallback {
        void onPointsLoaded(GetUserPointsResponse response);

        void onPointsUpdated(int errCode);

        void onPointsError(int errCode);

        void onPointsRecorded(int errCode, String errMsg, long points, long total);

    }


    void showEmptyState();
    void showPoints(long points, String rank);
    /**
     * Receives the error code and message together with nick name, total, points, completion flag
     * and nation in one update.
     */
    void updatePoints(int errCode, String errMsg, String nickName, long total, long points, boolean complete, String nation);

    String getAvatarUrl();
    String getNickName();
    String getPointsDesc(String rank);
    long getPoints();
    boolean isLoggedIn();

}

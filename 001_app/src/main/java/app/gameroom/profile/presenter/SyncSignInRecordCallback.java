/*
 * Delivers a synced sign-in record to the presenter's view, along with the room id and refresh
 * flag this callback was built with. A nonzero error code shows an error toast and stops. A zero
 * code needs both a response and an attached view; otherwise nothing happens.
 */
package app.gameroom.profile.presenter;

import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.error.ErrorMessages;

public class SyncSignInRecordCallback extends CacheHolder<SyncGroupSignInRecordResponse> {

    public final UnionProfilePresenter presenter;
    public final long roomId;
    public final boolean forceRefresh;

    public SyncSignInRecordCallback(final UnionProfilePresenter presenter,
                                    final RefTracker tracker,
                                    final long roomId,
                                    final boolean forceRefresh) {

        super(tracker);
        this.presenter = presenter;
        this.roomId = roomId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onEvent2(int errCode, SyncGroupSignInRecordResponse response) {
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
        } else if (response != null && UnionProfilePresenter.getView(presenter) != null) {
            // The errCode passed here is always 0, since nonzero codes take the branch above.
            UnionProfilePresenter.getView(presenter).showSignStatus(errCode, roomId, response.iTodaySignCount, forceRefresh, response.iMaxSignScoreCount);
        }
    }
}

/*
 * Handles a group sign-in record sync. A non-zero status shows an error toast. Status 0 with a
 * response sends today's sign count and the max score count to the view, along with the union id
 * and the signed-today flag captured at construction.
 */
package app.union.activity;

import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SignInRecordCallback extends CacheHolder<SyncGroupSignInRecordResponse> {
    public final UnionActivityPresenter presenter;
    public final long unionId;
    public final boolean signedToday;

    public SignInRecordCallback(UnionActivityPresenter presenter, RefTracker tracker, long unionId, boolean signedToday) {
        super(tracker);
        this.presenter = presenter;
        this.unionId = unionId;
        this.signedToday = signedToday;
    }

    @Override
    public void onEvent2(int status, SyncGroupSignInRecordResponse response) {
        if (status != 0) {
            ErrorMessages.showErrorToast(status);
        } else if (response != null) {
            UnionActivityPresenter.getView(this.presenter).onRecordUpdated(status, this.unionId, response.iTodaySignCount,
                    this.signedToday, response.iMaxSignScoreCount);
        }
    }
}

/*
 * Delivers a requested UserInfo to OtherUserPresenter. A zero result with a non-null info goes to
 * updateUserInfo, and anything else reaches the view as onUpdateResult(-1, result). When the view
 * is null the response is dropped.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.UserInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class OtherUserInfoCallback extends CacheHolder<UserInfo> {

    public final OtherUserPresenter presenter;

    public OtherUserInfoCallback(OtherUserPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int result, UserInfo info) {
        if (OtherUserPresenter.getView(presenter) != null) {
            if (result == 0 && info != null) {
                OtherUserPresenter.updateUserInfo(presenter, info);
            } else {
                OtherUserPresenter.getView(presenter).onUpdateResult(-1, result);
            }
        }
    }
}

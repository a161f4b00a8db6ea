/*
 * Finishes a union membership check that checkUnionMembership started with forceJoin false. It
 * does the same as UserContactCheckCallback except for the not-a-member branch. That branch uses
 * onFriendAdded with a string from getActivityContext, the same view call checkUnionMembership
 * uses for a dissolved union.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.CheckUserContactResp;
import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserContactCheckDialogCallback extends CacheHolder<CheckUserContactResp> {
    private final ChatRoomSelectPresenter presenter;
    private final boolean autoJoin;
    private final String userName;

    public UserContactCheckDialogCallback(ChatRoomSelectPresenter presenter, RefTracker scope, String userName, boolean autoJoin) {
        super(scope);
        this.presenter = presenter;
        this.userName = userName;
        this.autoJoin = autoJoin;
    }

    @Override
    public void onEvent2(int errCode, CheckUserContactResp result) {
        if (errCode == 0) {
            // result is read only when the error code is 0; status 1 means the user may enter.
            if (result.iStatus == 1L) {
                presenter.getView().onStatusChanged(userName, autoJoin);
            } else {
                presenter.getView().onFriendAdded(presenter.getActivityContext().getString(R.string.message_group_msg_non));
            }
        } else {
            presenter.getView().onPageChanged2(errCode);
        }
    }
}

/*
 * Finishes a game-room membership check that checkGameRoomMembership started with forceJoin false.
 * A nonzero error code goes to onPageChanged2. Status 1 gives onStatusChanged with the room name
 * and the original forceJoin flag. Any other status shows the not-a-member message, taken from
 * getViewContext, through onRequestRemoved.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.CheckUserContactResp;
import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserContactCheckCallback extends CacheHolder<CheckUserContactResp> {
    private final ChatRoomSelectPresenter presenter;
    private final boolean autoJoin;
    private final String userName;

    public UserContactCheckCallback(ChatRoomSelectPresenter presenter, RefTracker scope, String userName, boolean autoJoin) {
        super(scope);
        this.presenter = presenter;
        this.userName = userName;
        this.autoJoin = autoJoin;
    }

    @Override
    public void onEvent2(int errCode, CheckUserContactResp result) {
        if (errCode == 0) {
            // result is read only when the error code is 0.
            if (result.iStatus == 1L) {
                presenter.getView().onStatusChanged(userName, autoJoin);
            } else {
                presenter.getView().onRequestRemoved(presenter.getViewContext().getString(R.string.message_group_msg_non));
            }
        } else {
            presenter.getView().onPageChanged2(errCode);
        }
    }
}

/*
 * Reports the result of inviting members to a new group. It shows a toast with the success text or
 * the message mapped from the error code, then calls onSearchDone on the presenter's listener.
 */
package findfriend.presenter;

import android.text.TextUtils;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.InviteChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;

public class InviteMemberCallback extends CacheHolder<InviteChatRoomMemberResponse> {
    private final GroupMemberSearchPresenter presenter;

    InviteMemberCallback(GroupMemberSearchPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, InviteChatRoomMemberResponse response) {
        String errMsg;

        if (errCode == 0) {
            errMsg = GroupMemberSearchPresenter.getInviteContext(presenter).getString(R.string.group_profile_txt_invitesuccesstips);
        } else {
            errMsg = ErrorMessages.get(errCode);
        }

        // A code with no mapped text shows no toast, but the listener is still told that the
        // request finished.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showShort(errMsg);
        }

        if (presenter.view != null )
            presenter.view.onSearchDone();
    }
}

/*
 * Handles the server reply to accepting a union member request by updating the locally stored
 * request and telling the new-friend view what happened. It keeps the presenter, to reach its
 * listener and context, and the original request, whose nick name fills the -11 message. Once the
 * presenter's listener is null, the reply is ignored.
 */
package findfriend.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberRequest;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import findfriend.contract.NewFriendView.NewFriendListener;

public class AcceptMemberCallback extends CacheHolder<VerifyChatRoomMemberResponse> {
    private final NewFriendPresenter presenter;
    private final UnionMemberRequest memberRequest;

    public AcceptMemberCallback(NewFriendPresenter presenter, RefTracker tracker, UnionMemberRequest request) {
        super(tracker);
        this.presenter = presenter;
        this.memberRequest = request;
    }

    @Override
    public void onEvent2(int bizCode, VerifyChatRoomMemberResponse response) {
        NewFriendListener listener = presenter.listener;
        if (listener == null)
            return;

        // On success, the request is stored with state 3 together with the logged-in user's name
        // and nick name, and then a refresh starts. An empty login user name returns silently,
        // with nothing stored or refreshed.
        if (bizCode == 0) {
            String loginUserName = CoreProvider.getInstance().getAccountModule().getUserName();
            String loginNickName = CoreProvider.getInstance().getAccountModule().getNickName();
            if (TextUtils.isEmpty(loginUserName))
                return;
            CoreProvider.getInstance().getUnionRequestModule().updateRequestState(response.iChatRoomId, response.pcUserName, 3, loginUserName, loginNickName);
            presenter.listener.onRefreshStart();
        } else if (bizCode == -12) {
            CoreProvider.getInstance().getUnionRequestModule().deleteRequest(response.iChatRoomId, response.pcUserName);
            presenter.listener.onError(bizCode, null);
        } else if (bizCode == -11) {
            CoreProvider.getInstance().getUnionRequestModule().deleteRequest(response.iChatRoomId, response.pcUserName);
            Context context = presenter.getContext();
            presenter.listener.onError(bizCode, context.getString(R.string.chat_voicemany_msg_nonetips, memberRequest.getNickName()));
        } else {
            listener.onError(bizCode, null);
        }
    }

}

/*
 * Forwards the result of the verify-membership request sent by UnionJoinPresenter.joinGroup
 * straight to the presenter's listener. The status is passed through unchanged whether it signals
 * success or failure, and a null response is dropped without any notice.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

public class JoinGroupCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    private final UnionJoinPresenter presenter;

    public JoinGroupCallback(UnionJoinPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, VerifyChatRoomMemberResponse response) {
        if (response == null) {
            return;
        }
        presenter.listener.onJoinResult(status, response);
    }
}

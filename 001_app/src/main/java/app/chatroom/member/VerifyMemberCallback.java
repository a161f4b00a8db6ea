/*
 * Passes a join verification response and its code to RecommendGroupPresenter's view; when the
 * response is null the view is not called, even for an error code.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class VerifyMemberCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    private final RecommendGroupPresenter presenter;

    public VerifyMemberCallback(RecommendGroupPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, VerifyChatRoomMemberResponse data) {
        if (data != null) {
            presenter.view.onJoinResult(code, data);
        }
    }
    
}

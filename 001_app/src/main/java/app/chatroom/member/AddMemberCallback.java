/*
 * Forwards the result of a request to add child chat room members to the presenter's listener,
 * passing the error code and response through unchanged. When no listener is set, the result is
 * dropped.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AddMemberCallback extends CacheHolder<AddChildChatRoomMemberResponse> {

    private final UnionMemberPresenter2 presenter;

    public AddMemberCallback(UnionMemberPresenter2 presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, AddChildChatRoomMemberResponse response) { 
        if (presenter.getListener() != null) {
            presenter.getListener().onAddResult(errCode, response);
        }
    }
}

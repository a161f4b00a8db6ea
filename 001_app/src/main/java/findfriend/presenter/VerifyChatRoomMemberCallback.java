/*
 * Passes the reply to a chat room join verification, both code and response, on to the search
 * view. A null response or a null view drops the reply, so a reply with no response is not
 * reported whatever its code.
 */
package findfriend.presenter;

import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import findfriend.contract.ContactSearchView.ContactSearchListener;

public class VerifyChatRoomMemberCallback extends CacheHolder<VerifyChatRoomMemberResponse> {
    private final SearchPresenter presenter;

    public VerifyChatRoomMemberCallback(SearchPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int bizCode, VerifyChatRoomMemberResponse response) {
        if (null == response)
            return;

        ContactSearchListener listener = presenter.view;
        if (listener != null)
            listener.onVerifyResult(bizCode, response);
    }

}

/*
 * Receives the result of the batch call started by NewFriendPresenter.showPendingList. On code 0
 * or -12 it deletes the same requests from the local union request store, then reports the code to
 * the presenter's listener whatever its value.
 */
package findfriend.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import findfriend.contract.NewFriendView;

import java.util.List;

public class UnionInviteCallback extends CacheHolder<Void> {

    /**
     * Raw list of the UnionMemberRequest objects sent in the batch, passed straight to
     * deleteRequests.
     */
    public final List inviteList;

    public final NewFriendPresenter presenter;

    public UnionInviteCallback(NewFriendPresenter presenter, RefTracker refTracker, List inviteList) {
        super(refTracker);
        this.presenter = presenter;
        this.inviteList = inviteList;
    }

    @Override
    public void onEvent2(int errCode, Void aVoid) {
        // -12 clears the local requests the same way as success
        if (errCode == 0 || errCode == -12) {
            CoreProvider.getInstance().getUnionRequestModule()
                    .deleteRequests(inviteList);
        }
        NewFriendView.NewFriendListener listener = presenter.listener;
        // Runs for every code, including failures that leave the local requests untouched.
        if (listener != null) {
            listener.onPageChanged(errCode);
        }
    }
}

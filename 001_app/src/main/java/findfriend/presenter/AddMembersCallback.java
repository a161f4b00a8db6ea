/*
 * Handles the reply to adding several members at once. On code 0 or -12 the given requests are
 * removed from the local request store, and any other code leaves them in place. In every case an
 * attached listener then gets onCountChanged with the code.
 */
package findfriend.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import findfriend.contract.NewFriendView.NewFriendListener;

import java.util.List;

public class AddMembersCallback extends CacheHolder<Void> {
    private final NewFriendPresenter presenter;
    private final List members;

    public AddMembersCallback(NewFriendPresenter presenter, RefTracker tracker, List members) {
        super(tracker);
        this.presenter = presenter;
        this.members = members;
    }

    @Override
    public void onEvent2(int bizCode, Void noused) {
        if (bizCode == 0 || bizCode == -12) {
            CoreProvider.getInstance().getUnionRequestModule().removeRequests(members);
        }

        NewFriendListener listener = presenter.listener;
        if (listener != null) {
            listener.onCountChanged(bizCode);
        }
    }

}

/*
 * Listens once for a union member update: it unregisters itself from the union module on the first
 * call and passes only the status on to GameSelectPresenter's view, ignoring the group id and the
 * other arguments.
 */
package app.chatroom.member;

import app.resources.strings.CoreProvider;
import app.callback.union.UnionAdapter;

public class UnionEventListener2 extends UnionAdapter {
    private final GameSelectPresenter presenter;

    public UnionEventListener2(GameSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnionMemberUpdated(int status, long iGroupId, long cmd, String isUsed, String pcRoomName) {
        // Removing itself first means later updates never reach this instance, even when no view
        // is attached.
        CoreProvider.getInstance().getUnionModule().removeCallback(this);
        if (GameSelectPresenter.getView(presenter) != null) {
            GameSelectPresenter.getView(presenter).onMemberUpdated(status);
        }
    }
}

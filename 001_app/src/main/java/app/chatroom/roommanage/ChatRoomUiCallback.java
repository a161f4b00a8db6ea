package app.chatroom.roommanage;

import app.callback.contact.ContactCallbackAdapter;

public class ChatRoomUiCallback extends ContactCallbackAdapter {

    public final MemberOptPresenter presenter;

    public ChatRoomUiCallback(MemberOptPresenter presenter){
        this.presenter = presenter;
    }

    /**
     * clearContacts reports the nickname update to the presenter's view and onContactCount reports failure.
     * With no view set, both are dropped.
     */
    @Override
    public void clearContacts() {
        if (presenter.view != null) {
            presenter.view.onNickNameSet();
        }
    }

    @Override
    public void onContactCount(int errCode) {
        if (presenter.view != null) {
            presenter.view.onRequestFailed(errCode);
        }
    }
}

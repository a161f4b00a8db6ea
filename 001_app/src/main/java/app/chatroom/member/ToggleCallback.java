/*
 * Delivers the updateNotice result to NoticePresenter's view: code 0 calls onNameChecked and any
 * other code calls onNameSaved; the Boolean data is not read.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ToggleCallback extends CacheHolder<Boolean> {

    final NoticePresenter presenter;

    public ToggleCallback(NoticePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Boolean data) {
        if (code == 0) {
            presenter.getView().onNameChecked();
        } else {
            presenter.getView().onNameSaved();
        }
    }
}

/*
 * Handles a room's notice sync for NoticePresenter: success with data sends the notice title to
 * the view as the room name, an error code shows its message in a toast, and success without data
 * is ignored.
 */
package app.chatroom.member;

import com.syvitia.im.core.dao.model.UnionNotice;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;

public class NoticeCallback extends CacheHolder<UnionNotice> {

    final NoticePresenter presenter;

    public NoticeCallback(NoticePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, UnionNotice data) {
        if (code == 0 && data != null) {
            presenter.getView().onRoomNameLoaded(data.getTTitle());
        } else if (code != 0) {
            ToastUtil.showShort(ErrorMessages.get(code));
        }
    }
}

/*
 * Treats a room's latest notice title as its name: the cached title is read directly, a sync of
 * the notice page reports through NoticeCallback, and a new name is saved through updateNotice
 * with ToggleCallback.
 */
package app.chatroom.member;

import com.syvitia.im.core.dao.model.UnionNotice;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.ChatRoomNameView;
import app.union.member2.ChatRoomNameView.ChatRoomNameCallback;

public class NoticePresenter extends ActivityDelegateImpl implements ChatRoomNameView {
    
    public ChatRoomNameCallback view;

    public NoticePresenter(ChatRoomNameCallback view) {
        this.view = view;
    }

    @Override
    public boolean isNameAvailable(String name, long roomId) {
        // Returns false without sending anything when not logged in; true only means the update
        // was sent, and its outcome arrives later through ToggleCallback.
        if (!isUserLoggedIn(true)) {
            return false;
        }

        CoreProvider.getInstance().getUnionModule().updateNotice(roomId, true, name, new ToggleCallback(this, getRouter()));
        return true;
    }

    @Override
    public String getRoomName(long roomId) {
        // Stays empty when the room has no cached notice.
        String title = "";
        UnionNotice data = CoreProvider.getInstance().getUnionModule().getLatestNotice(roomId);
        if (data != null) {
            title = data.getTTitle();
        }
        return title;
    }

    @Override
    public void loadRoomName(long roomId) {
        CoreProvider.getInstance().getUnionModule().syncNoticePage(roomId, new NoticeCallback(this, getRouter()));
    }

    ChatRoomNameCallback getView() {
        return view;
    }
}

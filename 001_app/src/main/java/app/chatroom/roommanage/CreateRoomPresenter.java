/*
 * Asks the big-room module to create a room with the given member limit, name, description,
 * visibility and def value. It forwards the reply's error code and response object to the view's
 * onCreated.
 */
package app.chatroom.roommanage;

import app.chatroom.view.CreateBigRoomView;
import app.chatroom.view.CreateBigRoomView.CreateBigRoomCallback;
import app.resources.strings.CoreProvider;
import app.lifecycle.delegate.ActivityDelegateImpl;

public class CreateRoomPresenter extends ActivityDelegateImpl implements CreateBigRoomView {

    public CreateBigRoomCallback view;

    public CreateRoomPresenter(CreateBigRoomCallback v) {
        this.view = v;
    }

    @Override
    public void createRoom(long maxMember, String roomName, String roomDesc, boolean isPublic, long def) {
        CoreProvider.getInstance().getBigRoomModule().createChatRoom(
                maxMember,
                roomName,
                roomDesc,
                isPublic,
                def,
                (errCode, errMsg, data, resp) -> {
                    // The view field can be null by the time the reply arrives, and the reply is
                    // then dropped.
                    if (view == null) {
                        return;
                    }
                    view.onCreated(errCode, resp);
                });
    }
}

/*
 * Implements chat room settings by parsing a numeric room id from the room name and querying or
 * updating room state through CoreProvider. Reads use the union core when ChatRoomUtils identifies
 * the name as a chat room and the game room core otherwise. Every write goes to the union core.
 * clearRecent registers an op listener that forwards union state codes to the view.
 */
package app.chat.setting.presenter.impl;

import app.analytics2.IGGAgent;
import app.chat.room.ChatRoomUtils;
import app.chat.setting.presenter.ChatRoomSettingPresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class ChatRoomSettingPresenterImpl extends ActivityDelegateImpl implements ChatRoomSettingPresenter {
    public ChatRoomSettingView view;

    public ChatRoomSettingPresenterImpl(ChatRoomSettingView v) {
        view = v;
    }

    public static ChatRoomSettingView getView(ChatRoomSettingPresenterImpl chatSettingPresenterImpl) {
        return chatSettingPresenterImpl.view;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getUnionCore(), new ChatRoomSettingOpListener(this));
    }

    @Override
    public boolean isBlocked(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        if (ChatRoomUtils.isChatRoom(name)) {
            return CoreProvider.getInstance().getUnionCore().isBlocked(id);
        }
        return CoreProvider.getInstance().getGameRoomCore().isBlocked(id);
    }

    @Override
    public void blockRoom(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        boolean state = isBlocked(name);
        if (state) {
            // The analytics event is logged only when the room is currently blocked.
            IGGAgent.getInstance().onEvent("01020108");
        }
        // switchBlock receives the current blocked state rather than the target state; the union
        // core decides how that is applied.
        CoreProvider.getInstance().getUnionCore().switchBlock(id, state);
    }

    @Override
    public void toggleMute(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        boolean state = isNotifyOn(name);
        // Writes the inverse of the current notify flag; for a name that is not a chat room,
        // isNotifyOn reports true, so this writes false.
        CoreProvider.getInstance().getUnionCore().setNotifyOn(id, !state);
    }

    @Override
    public void toggleTop(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        boolean state = isTopRoom(name);
        // Like blockRoom, passes the current top state rather than its negation.
        CoreProvider.getInstance().getUnionCore().switchTop(id, state);
    }

    @Override
    public boolean isOwner(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        String username = CoreProvider.getInstance().getCurrentUser().getUserName();
        if (ChatRoomUtils.isChatRoom(name)) {
            return CoreProvider.getInstance().getUnionCore().isOwner(id, username);
        }
        // Game room names are reported as not owned here; only chat rooms are checked.
        return false;
    }

    @Override
    public boolean isNotifyOn(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        if (ChatRoomUtils.isChatRoom(name)) {
            return CoreProvider.getInstance().getUnionCore().isNotifyOn(id);
        }
        return true;
    }

    @Override
    public boolean isTopRoom(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        if (ChatRoomUtils.isChatRoom(name)) {
            return CoreProvider.getInstance().getUnionCore().isTop(id);
        }
        return CoreProvider.getInstance().getGameRoomCore().isTop(id);
    }
}

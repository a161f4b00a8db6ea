/*
 * Extends the chat settings presenter with group work: ownership checks across chat rooms and game
 * rooms, member type updates and building a GroupChatBean for display. The extra
 * GroupChatSettingView gets member, type, state and error events from two listeners registered in
 * clearRecent and from the type callback. ChatRoomUtils decides the room kind from the name
 * string.
 */
package app.chat.setting.presenter.impl;

import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import app.chat.room.ChatRoomUtils;
import app.chat.setting.presenter.GroupChatSettingPresenter;
import app.resources.strings.CoreProvider;

public class GroupChatSettingPresenterImpl extends ChatSettingPresenterImpl implements GroupChatSettingPresenter {
    public GroupChatSettingView callback2;

    public GroupChatSettingPresenterImpl(ChatSettingView v, GroupChatSettingView v2) {
        super(v);
        // The base class is built with its one-argument constructor, so its ChatSettingCallback
        // stays null and the base forwarder skips its calls.
        callback2 = v2;
    }

    public static GroupChatSettingView getCallback(GroupChatSettingPresenterImpl groupChatSettingPresenterImpl) {
        return groupChatSettingPresenterImpl.callback2;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        // Adds the group and union listeners after the base class has added its own group
        // forwarder.
        addRequest(CoreProvider.getInstance().getGroupCore(), new GroupChatSettingCallbackForwarder(this));
        addRequest(CoreProvider.getInstance().getUnionCore(), new GroupChatSettingOpListener(this));
    }

    @Override
    public boolean isOwner(String name) {
        long id = ChatRoomUtils.parseRoomId(name);
        String username = CoreProvider.getInstance().getCurrentUser().getUserName();
        if (ChatRoomUtils.isChatRoom(name)) {
            return CoreProvider.getInstance().getUnionCore().isOwner(id, username);
        }
        // Names that are neither chat rooms nor game rooms are reported as not owned.
        if (ChatRoomUtils.isGameRoom(name)) {
            return CoreProvider.getInstance().getGameRoomCore().isOwner(id, username);
        }
        return false;
    }

    @Override
    public void setMemberType(String un, int type) {
        ChatRoomUtils.updateRoomStatus(type, un, new GroupChatSettingTypeCallback(this, getRouter(), type));
    }

    @Override
    public GroupChatBean getChatBean(String un, boolean fromServer) {
        GroupChatBean chatBean;
        if (ChatRoomUtils.isChatRoom(un)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionCore().getUnionInfo(un);
            // The cached lookup runs first even when fromServer is true; the server result then
            // replaces it, null included.
            if (fromServer) {
                unionInfo = CoreProvider.getInstance().getUnionCore().queryUnionInfo(un);
            }
            // A missing record, whether cached or from the server, yields null rather than a bean.
            if (unionInfo == null) {
                return null;
            }
            chatBean = new GroupChatBean(true, unionInfo.getUserName(), unionInfo.getUnionId(), unionInfo.getPcChatRoomName());
            chatBean.avatar = AvatarUrls.unionSmallHeadUrl(unionInfo);
        } else {
            GameRoomInfo game = CoreProvider.getInstance().getGameRoomCore().getGameRoomInfo(un);
            if (fromServer) {
                game = CoreProvider.getInstance().getGameRoomCore().queryGameRoomInfo(ChatRoomUtils.parseRoomId(un));
            }
            if (game == null) {
                return null;
            }
            chatBean = new GroupChatBean(true, game.getGameRoomUserName(), game.getRoomId(), game.getTGroupName());
            chatBean.avatar = GameRoomHelper.getSmallHeadUrl(game);
        }
        return chatBean;
    }
}

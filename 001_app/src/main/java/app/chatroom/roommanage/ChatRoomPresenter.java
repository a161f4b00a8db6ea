/*
 * Issues the settings requests for one chat room through the big-room module and turns each reply
 * into a call on the ChatRoomManageCallback listener. Each request method picks an operation or
 * option number, sends it for roomId, and hands in a small callback class that maps the reply to
 * one listener method. refreshRoomInfo and clearRecent are the two read paths. The first reads the
 * module's room info at once; the second registers RoomInfoListener, so a loaded room list is
 * later searched for this room.
 */
package app.chatroom.roommanage;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;

import app.chatroom.view.ChatRoomManageView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.ui.util.image.ImageViewer;
import chatroom.image.ChatRoomImageUtil;
import photo.union.upload.UnionPhotoApi;

/**
 * Every request targets the roomId field, which only setRoomId sets. Until it is called, requests
 * carry 0, the default value of a long.
 */
public class ChatRoomPresenter extends ActivityDelegateImpl implements ChatRoomManageView {

    public ChatRoomManageView.ChatRoomManageCallback listener;
    public long roomId;

    public ChatRoomPresenter(ChatRoomManageView.ChatRoomManageCallback listener) {
        this.listener = listener;
    }

    // MVP Presentation

    @Override
    public void showProgress() {
        // This sends room operation 1 for roomId. Every reply, success or not, reaches the
        // listener's onFailure with its errCode through RoomOptCallback.
        CoreProvider.getInstance().getBigRoomModule().sendRoomOperation(roomId,
            1L, new RoomOptCallback(this, getRouter()));
    }

    @Override
    public void setJoinPassword(String password) {
        // The reply reaches onRemoveError through RoomInfoLoadCallback, whatever the errCode.
        CoreProvider.getInstance().getBigRoomModule().modifyRoomPassword(roomId,
            password, new RoomInfoLoadCallback(this, getRouter()));
    }

    @Override
    public void refreshRoomInfo() {
        // This is synchronous: the listener gets whatever getChatRoomInfo returns right now. The
        // listener must be set here, since it is called without a null check.
        listener.onInfoLoaded(CoreProvider.getInstance().getBigRoomModule().getChatRoomInfo(roomId));
    }

    @Override
    public void uploadRoomIcon(ChatRoomInfo info, String photoName) {
        // The upload runs first and its boolean is kept. The viewer opens only when the head URL
        // built from info is non-empty, and the listener then gets both the upload result and that
        // URL, even an empty one.
        boolean result = UnionPhotoApi.uploadUnionPhotoWithoutUrl(15, getCurrentRoomId(), photoName);

        String roomPhoto = formatRoomInfo(info);

        if (!TextUtils.isEmpty(roomPhoto)) {
            ImageViewer.show(getAppContext(), roomPhoto);
        }

        if (listener != null) {
            listener.onUpdated(result, roomPhoto);
        }
    }

    @Override
    public String getGameName(Long gameId) {
        // The lookup uses the game id and the current language code; a missing category yields
        // null instead of a name.
        String language = MingleConfig.getLanguageCode();
        NewGameCategoryInfo info = CoreProvider.getInstance().getGameAssistantModule().findNewGameCategory(gameId, language);

        return info != null ? info.getGameName() : null;
    }

    @Override
    public void setRoomName(String name) {
        // The name is stored in the callback so that the success reply can report it back.
        CoreProvider.getInstance().getBigRoomModule().modifyRoomName(roomId,
            name, new RoomNameUpdateCallback(this, getRouter(), name));
    }

    @Override
    public void clearRecent() {
        super.clearRecent();

        // super.clearRecent runs before the listener is registered. RoomInfoListener later matches
        // rooms against roomId, so setRoomId must come first.
        addRequest(CoreProvider.getInstance().getBigRoomModule(), new RoomInfoListener(this));
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public boolean isInMessageList(ChatRoomInfo info) {
        return CoreProvider.getInstance().getBigRoomModule().isNotStatus128(info);
    }

    @Override
    public void setOpenRoom(boolean state) {
        // The reply, success or failure, goes to onMuteError through RoomInfoCallback.
        CoreProvider.getInstance().getBigRoomModule().setNotAllowJoin(roomId,
            state, new RoomInfoCallback(this, getRouter()));
    }

    @Override
    public void setDoNotDisturb(boolean state) {
        // modifyMemberStatus gets 1 for true and 2 for false here; setInMessageList sends 4 and 3 on the
        // same call.
        int option = state ? 1 : 2;
        // Replies go to onPublicError through RoomMemberKickCallback, whatever the errCode.
        CoreProvider.getInstance().getBigRoomModule().setMemberStatus(roomId,
            option, new RoomMemberKickCallback(this, getRouter()));
    }

    @Override
    public void setAllMuted(boolean state) {
        // optRoom gets 2 for true and 3 for false here; showProgress (leave) sends 1 on the same call.
        int option = state ? 2 : 3;
        // Replies go to onSaveError through RoomStateCallback, whatever the errCode.
        CoreProvider.getInstance().getBigRoomModule().sendRoomOperation(roomId,
            option, new RoomStateCallback(this, getRouter()));
    }

    @Override
    public void setInMessageList(boolean state) {
        int option = state ? 4 : 3;
        // Replies reach onJoinError through RoomMemberStatusCallback for every errCode.
        CoreProvider.getInstance().getBigRoomModule().setMemberStatus(roomId,
            option, new RoomMemberStatusCallback(this, getRouter()));
    }

    public String formatRoomInfo(ChatRoomInfo mInfo) {
        return ChatRoomImageUtil.getRoomHeadUrl(mInfo);
    }

    @Override
    public void quitRoom(String name) {
        // This sends member operation 2 with the given name, and the reply goes to onTopicError.
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperation(roomId,
            2L, name, new RoomMemberOptCallback(this, getRouter()));
    }

    @Override
    public void setOfficialAvatar(String sourceUrl, String thumbUrl) {
        // The thumbnail URL is passed before the source URL. RoomInfoUpdateCallback keeps them in
        // its roomName and roomNotice fields, so onSaveResult receives thumbUrl first and
        // sourceUrl second.
        CoreProvider.getInstance().getBigRoomModule().modifyRoomHeadImages(roomId,
            thumbUrl, sourceUrl, new RoomInfoUpdateCallback(this, getRouter(), thumbUrl, sourceUrl));
    }

    @Override
    public long getCurrentRoomId() {
        return roomId;
    }

    // Presenter

    ChatRoomManageCallback getListener() {
        return listener;
    }

    public long getRoomId() {
        return roomId;
    }
}

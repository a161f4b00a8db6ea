/*
 * Declares the operations of a chat room management screen. These cover room settings such as the
 * name, open state, mute-all, do-not-disturb, join password and official avatar, along with
 * quitting, refreshing info, uploading an icon and setting the room id.
 */
package app.chatroom.view;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * 获取群组信息
 */
public interface ChatRoomManageView extends ActivityDelegate {


    void setInMessageList(boolean inList);

    void showProgress();

    void setOpenRoom(boolean open);

    void quitRoom(String userName);

    void setRoomName(String name);

    void setAllMuted(boolean muted);

    void setDoNotDisturb(boolean doNotDisturb);

    void setOfficialAvatar(String sourceUrl, String thumbUrl);

    boolean isInMessageList(ChatRoomInfo chatRoomInfo);

    long getCurrentRoomId();

    String getGameName(Long gameId);

    void refreshRoomInfo();

    void setJoinPassword(String password);

    void uploadRoomIcon(ChatRoomInfo chatRoomInfo, String path);

    void setRoomId(long roomId);

    /**
     * Most failures arrive as a bare error code through a method for each kind of operation.
     * onUpdated, onNameError and onSaveResult also carry message text, and onInfoLoaded delivers
     * the loaded room info.
     */
    public interface ChatRoomManageCallback {

        void onLoadError(int error);

        void onInfoLoaded(ChatRoomInfo info);

        void onJoinError(int error);

        void onMuteError(int error);

        void onPublicError(int error);

        void onTopicError(int error);

        void onUpdated(boolean ret, String message);

        void onRemoveError(int error);

        void onFailure(int error);

        void onSaveError(int error);

        void onNameError(String message);

        void onSaveResult(int error, String message, String message1);
    }
}

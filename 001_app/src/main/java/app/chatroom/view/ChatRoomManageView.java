package app.chatroom.view;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * 获取群组信息
 */
public interface ChatRoomManageView extends ActivityDelegate {


    void setVisible(boolean b);

    void showProgress();

    void setMuteState(boolean mute);

    void setRoomName(String name);

    void setAnnouncement(String announcement);

    void setPublic(boolean isPublic);

    void setJoinable(boolean isNeedVerify);

    void updateSetting(String settingName, String settingValue);

    boolean isValidInfo(ChatRoomInfo chatRoomInfo);

    long getCurrentRoomId();

    /**
     * Takes a boxed Long, so callers may pass null.
     */
    String getNameById(Long userId);

    void onReset();

    void showError(String message);

    void saveRoomInfo(ChatRoomInfo chatRoomInfo, String message);

    void removeRoom(long currentRoomId);

    /**
     * Errors are split by operation (load, join, mute, public, topic, remove, save) so each
     * setting can react to its own failure. onNameError and onSaveResult carry text as well as, or
     * instead of, a code.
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

/*
 * Contract for a group chat settings presenter: local top, mute and history actions, plus
 * asynchronous notify, quit and function check calls whose outcomes all go to
 * GroupSettingCallback.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.view;

import com.syvitia.android.im.core.response.QuitFenneVanResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

/**
 * 群聊和讨论组设置
 */

public interface GroupSettingView extends ActivityPresenter {
    void checkFunction();

    boolean hasPermission(long command);

    /**
     *设置群通知开关
     */
    void setGroupNotify(String jniRoomUserName,boolean isNotify);

    /**
     * 群聊置顶接口
     */
    void setGroupTop(String jniRoomUserName,boolean isTop);

    /**
     * 群静音接口
     */
    void setGroupMute(String jniRoomUserName,boolean isMute);

    /**
     * 清空消息
     */
    void clearChatHistory(String chatName);

    boolean isChatTop(String groupId);

    boolean isChatPinned(String groupId);

    /**
     * 退出群聊
     */
    void quitFenneVan(String jniRoomUserName);

    /**
     * 是否在群聊
     */
    boolean isGroupJoined(String userName);

    /**
     * One callback serves checkFunction, setGroupNotify and quitFenneVan.
     */
    interface GroupSettingCallback {
        void onCheckPassed();

        void onCheckFailed(String errors);

        /**
         * In GroupSettingPresenterImpl this is only called with result 0; failures go to
         * onQuitFailed.
         */
        void onQuitResult(int result, QuitFenneVanResponse response);

        void onNotifySuccess();

        /**
         * Receives the member function state, read at the moment a notify update fails.
         */
        void onNotifyFailed(boolean isJoined);

        void onQuitFailed(int error);
    }
}

/*
 * Contract that a single-chat settings presenter fulfils: synchronous reads and writes of per-chat
 * flags, clearing history and a permission check, plus an asynchronous function check whose
 * outcome goes to ChatSettingCallback.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.view;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

public interface ChatSettingView extends ActivityPresenter {
    void checkFunction();

    boolean hasPermission(long command);

    /**
     * 设置置顶或取消置顶
     */
    void setChatTop(String chatName,boolean isTop);

    /**
     * 是否已置顶
     */
    boolean isChatTop(String chatName);

    /**
     * 设置静音或常规
     */
    void setChatMute(String chatName,boolean isMute);

    boolean isChatMuted(String chatName);

    void setChatNotify(String chatName,boolean isMute);

    boolean isChatPinned(String chatName);

    /**
     * 获取用户信息
     */
    UserInfo getUserInfo(String chatName);

    /**
     * 清空消息
     */
    void clearChatHistory(String chatName);


    /**
     * checkFunction reports through this callback: either passed, or failed with a message ready
     * to show.
     */
    interface ChatSettingCallback {
        void onCheckPassed();

        void onCheckFailed(String errors);

    }

    /**
     * Receives the group list events that the presenter forwards after registering for them.
     */
    interface ChatSettingListener {
        void onUserListChanged(List<String> strings);

        void onLoadFailed(int error);

    }
}

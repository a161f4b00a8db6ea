/*
 * Implements chat settings by reading and writing per-id flags through ChatSettings and delegating
 * friend, history, user and function-check work to cores from CoreProvider. The function check
 * reports to the ChatSettingView through CheckFunctionCallback. Group-core events reach the
 * optional ChatSettingCallback through the forwarder registered in clearRecent.
 */
package app.chat.setting.presenter.impl;

import com.syvitia.im.core.dao.model.UserInfo;

import app.chat.msgxml.ChatSettings;
import app.chat.setting.presenter.ChatSettingPresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class ChatSettingPresenterImpl extends ActivityDelegateImpl implements ChatSettingPresenter {
    public ChatSettingView view;
    public ChatSettingCallback callback;
    /**
     * Holds the last id passed to setNotify or setSecretRoom; this class never reads it.
     */
    public String currentUserName;

    public ChatSettingPresenterImpl(ChatSettingView v) {
        view = v;
    }

    public ChatSettingPresenterImpl(ChatSettingView v, ChatSettingCallback c) {
        this.view = v;
        this.callback = c;
    }

    /**
     * Returns the callback field, not the view, and it is null when the one-argument constructor
     * was used; getCallbackView returns the view.
     */
    public static ChatSettingCallback getView(ChatSettingPresenterImpl chatSettingPresenterImpl) {
        return chatSettingPresenterImpl.callback;
    }

    public static ChatSettingView getCallbackView(ChatSettingPresenterImpl chatSettingPresenterImpl) {
        return chatSettingPresenterImpl.view;
    }

    @Override
    public void loadData() {
        // The result arrives asynchronously in CheckFunctionCallback, which receives getRouter()
        // as its RefTracker.
        CoreProvider.getInstance().getAccountCore().checkFunction(1, new CheckFunctionCallback(this, getRouter()));
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getGroupCore(), new ChatSettingCallbackForwarder(this));
    }

    @Override
    public boolean isFriend(long uid) {
        return CoreProvider.getInstance().getFriendCore().isFriend(uid);
    }

    @Override
    public boolean isSecretRoom(String id) {
        return ChatSettings.isNoticeDisabled(id);
    }

    @Override
    public void setMsgTop(String id, boolean state) {
        ChatSettings.saveSetting(id, "msg_top", state ? "1" : "0");
    }

    @Override
    public boolean isMsgTop(String id) {
        return ChatSettings.isTopChat(id);
    }

    @Override
    public boolean isNotifyOff(String id) {
        // Returns the same value as isMsgTop.
        return ChatSettings.isTopChat(id);
    }

    @Override
    public void clearHistory(String id) {
        CoreProvider.getInstance().getAccountCore().clearChatHistory(id);
    }

    @Override
    public void setNotify(String id, boolean state) {
        currentUserName = id;
        ChatSettings.setChatPinned(id, state);
    }

    @Override
    public void setSecretRoom(String id, boolean state) {
        currentUserName = id;
        ChatSettings.setAutoTranslate(id, state);
    }

    @Override
    public UserInfo getUserInfo(String id) {
        return CoreProvider.getInstance().getUserCore().getUserInfo(id);
    }
}

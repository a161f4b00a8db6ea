/*
 * Presenter for a single chat's settings screen. It reads and writes per-chat flags through static
 * ChatSettings calls, and reaches the contact, chat and permission services through the
 * CoreModuleHolder singleton. Results that arrive later go to two view hooks: group list events go
 * to the listener once onActivityReady has registered a group adapter, and the outcome of
 * checkFunction goes to the callback. UnionChatSetPresenterImpl extends this class and reuses its
 * settings and check logic.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.presenter;

import com.syvitia.android.fenbevo.ui.chat.setting.view.ChatSettingView;
import com.syvitia.android.im.core.response.CheckFunctionResp;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.ChatSettings;

import java.util.List;

public class ChatSettingPresenterImpl extends PresenterDelegate implements ChatSettingView {

    /**
     * Holds the last chat name given to setChatMute or setChatNotify.
     */
    private String mUserName;
    /**
     * Receives the outcome of checkFunction; only the one- and two-argument constructors set it.
     */
    ChatSettingView.ChatSettingCallback callback;
    /**
     * Receives group list changes and load errors; only the two-argument constructor sets it, so
     * with the other constructors the adapter in onActivityReady forwards nothing.
     */
    ChatSettingView.ChatSettingListener listener;

    public ChatSettingPresenterImpl(ChatSettingView.ChatSettingCallback callback, ChatSettingView.ChatSettingListener listener) {
        this.callback = callback;
        this.listener = listener;
    }
    public ChatSettingPresenterImpl(ChatSettingView.ChatSettingCallback callback) {
        this.callback = callback;
    }
    public ChatSettingPresenterImpl() {
    }

    @Override
    public void onActivityReady() {
        // The parent runs first; then an adapter is registered on the contact group module, and
        // each of its events is forwarded only when listener is set.
        super.onActivityReady();
        // 监听回调
        super.registerModule(CoreModuleHolder.getInstance().getContactGroupModule(),new GroupCallbackAdapter() {
            @Override
            public void onGroupsChanged(List<String> strings) {
                if (listener != null) {
                    listener.onUserListChanged(strings);
                }
            }

            @Override
            public void onGroupError(int error) {
                 if (listener !=null) {
                     listener.onLoadFailed(error);
                 }
            }
        },0);
    }

    @Override
    public boolean isChatTop(String chatName) {
        return ChatSettings.isMsgTop(chatName);
    }

    @Override
    public void setChatTop(String chatName, boolean isTop) {
        // Stored as the string "1" or "0" under the "msg_top" key; isChatTop reads it back through
        // ChatSettings.isMsgTop.
        ChatSettings.insertSetting(chatName, "msg_top", isTop ? "1" : "0");
    }

    @Override
    public boolean isChatMuted(String userName) {
        return ChatSettings.isContactOrPubUser(userName);
    }

    @Override
    public void setChatMute(String userName, boolean isMute) {
        mUserName = userName;
        ChatSettings.setMute(userName, isMute);
    }

    @Override
    public UserInfo getUserInfo(String chatName) {
        return CoreModuleHolder.getInstance().getContactModule().getUserInfo(chatName);
    }

    @Override
    public void clearChatHistory(String chatName) {
        CoreModuleHolder.getInstance().getChatModule().clearChatHistory(chatName);
    }

    @Override
    public boolean hasPermission(long command) {
       // Delegates the check for this command code to hasActiveDravavik on the manager from
       // CoreModuleHolder.
       return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(command);
    }




    @Override
    public void setChatNotify(String chatName,boolean isMute) {
        mUserName = chatName;
        // Writes through ChatSettings.setAutoTranslate; isChatPinned reads through
        // ChatSettings.isAutoTranslate.
        ChatSettings.setAutoTranslate(chatName,isMute);
    }

    @Override
    public boolean isChatPinned(String chatName) {
        return ChatSettings.isAutoTranslate(chatName);
    }

    @Override
    public void checkFunction() {
        // Code 0 passes the check; -424 and any other code report a failed check.
        CoreModuleHolder.getInstance().getChatModule().checkFunction(1, new ResultCallback(getApiRecycler()){
            @Override
            public void onResult(int error, Object userData) {
                // The response is cast for every code but read only for -424, where its server
                // message text is shown; other failures map the code through ErrorMessages.
                CheckFunctionResp response = (CheckFunctionResp) userData;
                switch (error) {
                    case 0:
                        callback.onCheckPassed();
                        break;
                    case -424:
                        // For -424 the response and its nested error message must be present,
                        // because the text is read without checks.
                        callback.onCheckFailed(response.tBaseResponse.tErrMsg.pcBuff);
                        break;
                    default:
                        callback.onCheckFailed(ErrorMessages.getErrorMessage(error));
                        break;
                }
            }
        });
    }
}

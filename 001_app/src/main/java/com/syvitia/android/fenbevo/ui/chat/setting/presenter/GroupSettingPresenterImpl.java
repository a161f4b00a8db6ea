/*
 * Presenter for a group chat's settings screen: the notify switch, top and mute flags, clearing
 * history, leaving the group and the function check. Local flags go through static ChatSettings
 * calls. The notify switch, quit and check run asynchronously and report back through the single
 * GroupSettingCallback given at construction. Each async call wraps its result in a ResultCallback
 * bound to getApiRecycler(). Quitting builds a QuitFenneVanRequest itself and sends it through
 * ApiManager instead of a module method.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.presenter;

import com.syvitia.android.fenbevo.ui.chat.setting.view.GroupSettingView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.QuitFenneVanRequest;
import com.syvitia.android.im.core.response.CheckFunctionResp;
import com.syvitia.android.im.core.response.QuitFenneVanResponse;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.module.fennevan.FenneVanQuitCallback;
import com.syvitia.im.core.util.ChatIdUtil;

public final class GroupSettingPresenterImpl extends PresenterDelegate implements GroupSettingView {

    /**
     * Receives every asynchronous outcome; set once by the only constructor.
     */
    GroupSettingView.GroupSettingCallback callback;

    public GroupSettingPresenterImpl(GroupSettingView.GroupSettingCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onActivityReady() {
        super.onActivityReady();
    }

    @Override
    public void setGroupNotify(final String jniRoomUserName, boolean isNotify) {
         // The member update goes through the FenneVan module. Success calls onNotifySuccess, and
         // any nonzero code calls onNotifyFailed with the member function state read at that
         // moment through isGroupJoined.
         CoreModuleHolder.getInstance().getFenneVanModule().updateFenneVanMember(jniRoomUserName, isNotify, new ResultCallback(getApiRecycler()){
            @Override
            public void onResult(int error, Object userData) {
                if (error == 0) {
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailed(isGroupJoined(jniRoomUserName));
                }
            }
        });
    }

    @Override
    public boolean hasPermission(long command) {

        // Delegates the check for this command code to hasActiveDravavik on the manager from
        // CoreModuleHolder.
        return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(command);
    }

    @Override
    public boolean isGroupJoined(String userName) {
        // The member function switch that updateFenneVanMember sets.
        return CoreModuleHolder.getInstance().getFenneVanModule().isMemberFuncEnabled(userName);
    }

    @Override
    public void setGroupTop(String jniRoomUserName, boolean isTop) {
        // Uses the same "msg_top" key and "1"/"0" encoding as ChatSettingPresenterImpl.setChatTop,
        // and isChatTop reads it back.
        ChatSettings.insertSetting(jniRoomUserName, "msg_top", isTop ? "1" : "0");
    }

    @Override
    public void setGroupMute(String jniRoomUserName, boolean isMute) {
        // Writes through ChatSettings.setAutoTranslate; isChatPinned reads through
        // ChatSettings.isAutoTranslate.
        ChatSettings.setAutoTranslate(jniRoomUserName,isMute);
    }

    @Override
    public void clearChatHistory(String chatName) {
        CoreModuleHolder.getInstance().getChatModule().clearChatHistory(chatName);
    }

    @Override
    public boolean isChatTop(String groupId) {
        return ChatSettings.isMsgTop(groupId);
    }

    @Override
    public boolean isChatPinned(String groupId) {
        return ChatSettings.isAutoTranslate(groupId);
    }

    @Override
    public void quitFenneVan(String jniRoomUserName) {
        FenneVanModule fenneVanModule = CoreModuleHolder.getInstance().getFenneVanModule();
        // Built first because it is handed to FenneVanQuitCallback together with the module and
        // the room name.
        ResultCallback resCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int error, Object userData) {
                // Cast before the error check, so userData must be a QuitFenneVanResponse or null
                // for every result.
                QuitFenneVanResponse response = (QuitFenneVanResponse) userData;
                // Any nonzero code goes to onQuitFailed without the response, so onQuitResult is
                // only ever called with error 0.
                if (error != 0) {
                   callback.onQuitFailed(error);
                } else {
                   callback.onQuitResult(error,response);
                }
            }
        };
         // The request carries only the numeric room id parsed from the room user name.
         QuitFenneVanRequest mReq = new QuitFenneVanRequest();
         mReq.iFenneVanId = ChatIdUtil.parseRoomId(jniRoomUserName);
            // Sent directly through ApiManager; FenneVanQuitCallback wraps resCallback with the
            // module and room name.
            ApiManager.getInstance().sendRequest(NetCmd.MM_QuitFenneVan, mReq,
                new FenneVanQuitCallback(fenneVanModule, resCallback, jniRoomUserName));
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

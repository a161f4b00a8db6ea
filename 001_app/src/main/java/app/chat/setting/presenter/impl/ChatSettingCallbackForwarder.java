/*
 * Group-core listener that forwards added member names to the presenter's ChatSettingCallback as
 * loaded users, and group count codes as errors. Each forward is skipped when the presenter was
 * built without a callback, because getView returns that callback field.
 */
package app.chat.setting.presenter.impl;

import java.util.List;

import app.listener.group.GroupListenerBase;

public class ChatSettingCallbackForwarder extends GroupListenerBase {
    private final ChatSettingPresenterImpl presenter;

    public ChatSettingCallbackForwarder(ChatSettingPresenterImpl presen) {
        presenter = presen;
    }

    @Override
    public void onMembersAdded(List<String> userNames) {
        if (ChatSettingPresenterImpl.getView(presenter) != null) {
            ChatSettingPresenterImpl.getView(presenter).onUsersLoaded(userNames);
        }
    }

    @Override
    public void onGroupCount(int reqNumber) {
        if (ChatSettingPresenterImpl.getView(presenter) != null) {
            ChatSettingPresenterImpl.getView(presenter).onError(reqNumber);
        }
    }
}

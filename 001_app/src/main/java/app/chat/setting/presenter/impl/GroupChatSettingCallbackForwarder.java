/*
 * Group-core listener that forwards added member names and group count codes to the
 * GroupChatSettingView held by the presenter, as onMembersAdded and onError.
 */
package app.chat.setting.presenter.impl;

import java.util.List;

import app.listener.group.GroupListenerBase;

public class GroupChatSettingCallbackForwarder extends GroupListenerBase {
    private final GroupChatSettingPresenterImpl presenter;

    public GroupChatSettingCallbackForwarder(GroupChatSettingPresenterImpl presen) {
        presenter = presen;
    }

    @Override
    public void onMembersAdded(List<String> userNames) {
        GroupChatSettingPresenterImpl.getCallback(presenter).onMembersAdded(userNames);
    }

    @Override
    public void onGroupCount(int reqNumber) {
        GroupChatSettingPresenterImpl.getCallback(presenter).onError(reqNumber);
    }
}

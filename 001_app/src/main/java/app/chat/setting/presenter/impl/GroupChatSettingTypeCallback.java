/*
 * Handles the result of a member type update: code 0 reports the requested type to the group view,
 * and any other code is passed to it as an error.
 */
package app.chat.setting.presenter.impl;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GroupChatSettingTypeCallback extends CacheHolder<Integer> {
    /**
     * The requested type, kept so a success can report it; the Integer response is not read.
     */
    private final int type;
    private final GroupChatSettingPresenterImpl presenter;

    public GroupChatSettingTypeCallback(GroupChatSettingPresenterImpl presen, RefTracker tracker, int tp) {
        super(tracker);
        presenter = presen;
        type = tp;
    }

    @Override
    public void onEvent2(int reqNumber, Integer resp) {
        if (reqNumber == 0) {
            if (GroupChatSettingPresenterImpl.getCallback(presenter) != null) {
                GroupChatSettingPresenterImpl.getCallback(presenter).onMemberTypeChanged(type);
            }
        } else {
            GroupChatSettingPresenterImpl.getCallback(presenter).onError(reqNumber);
        }
    }
}

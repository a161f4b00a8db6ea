/*
 * Union-core listener that toasts the mapped error text for a nonzero state code, then passes
 * every code, zero included, to the group view's onStateChanged.
 */
package app.chat.setting.presenter.impl;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.callback.union.UnionAdapter;

public class GroupChatSettingOpListener extends UnionAdapter {
    private final GroupChatSettingPresenterImpl presenter;

    public GroupChatSettingOpListener(GroupChatSettingPresenterImpl presen) {
        presenter = presen;
    }

    @Override
    public void onUnionState(int type, long reqNumber, long respId) {
        if (type != 0) {
            ToastUtil.showShort(ErrorMessages.get(type));
        }
        GroupChatSettingPresenterImpl.getCallback(presenter).onStateChanged(type);
    }
}

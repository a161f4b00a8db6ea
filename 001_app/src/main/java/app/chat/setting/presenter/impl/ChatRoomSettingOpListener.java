/*
 * Union-core listener that toasts the mapped error text for any nonzero state code, then passes
 * every code, zero included, to the chat room settings view's onError.
 */
package app.chat.setting.presenter.impl;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.callback.union.UnionAdapter;

public class ChatRoomSettingOpListener extends UnionAdapter {
    private final ChatRoomSettingPresenterImpl presenter;

    public ChatRoomSettingOpListener(ChatRoomSettingPresenterImpl presen) {
        presenter = presen;
    }

    @Override
    public void onUnionState(int type, long reqNumber, long respId) {
        if (type != 0) {
            ToastUtil.showShort(ErrorMessages.get(type));
        }
        ChatRoomSettingPresenterImpl.getView(presenter).onError(type);
    }
}

/*
 * Implements channel settings by sending function-check, quit and member-remind requests through
 * CoreProvider cores, and by reading or writing per-id flags through ChatSettings. Asynchronous
 * results return through three callback classes that reach the view via getView. The notify getter
 * and setter both use the auto-translate setting for the id.
 */
package app.chat.setting.presenter.impl;

import app.chat.msgxml.ChatSettings;
import app.chat.setting.presenter.FenneVanSetPresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class FenneVanSetPresenterImpl extends ActivityDelegateImpl implements FenneVanSetPresenter {
    public FenneVanSetView view;

    public FenneVanSetPresenterImpl(FenneVanSetView v) {
        view = v;
    }

    public static FenneVanSetView getView(FenneVanSetPresenterImpl chatSettingPresenterImpl) {
        return chatSettingPresenterImpl.view;
    }

    @Override
    public void loadData() {
        CoreProvider.getInstance().getAccountCore().checkFunction(1, new FenneVanCheckFunctionCallback(this, getRouter()));
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
    }

    @Override
    public boolean isFriend(long k) {
        return CoreProvider.getInstance().getFriendCore().isFriend(k);
    }

    @Override
    public void quitRoom(String id) {
        CoreProvider.getInstance().getFenneVanCore().quitFenneVan(id, new QuitFenneVanCallback(this, getRouter()));
    }

    @Override
    public void clearHistory(String id) {
        CoreProvider.getInstance().getAccountCore().clearChatHistory(id);
    }

    @Override
    public boolean isMsgTop(String id) {
        return ChatSettings.isTopChat(id);
    }

    @Override
    public void setMemberRemind(String id, boolean state) {
        // The callback keeps the id so a failed update can re-read the stored remind state and
        // restore the switch.
        CoreProvider.getInstance().getFenneVanCore().updateMemberRemind(id, state, new UpdateFenneVanMemberCallback(this, getRouter(), id));
    }

    @Override
    public boolean isNotifyOff(String id) {
        // After onClear calls setNotify(id, true), this reports true.
        return ChatSettings.isAutoTranslate(id);
    }

    @Override
    public void setNotify(String id, boolean state) {
        ChatSettings.setAutoTranslate(id, state);
    }

    @Override
    public void setMsgTop(String id, boolean state) {
        ChatSettings.saveSetting(id, "msg_top", state ? "1" : "0");
    }

    @Override
    public boolean isMemberRemindOn(String id) {
        // Inverts the core's remind-off flag, so remind counts as on whenever it is not marked
        // off.
        return !CoreProvider.getInstance().getFenneVanCore().isRemindOff(id);
    }
}

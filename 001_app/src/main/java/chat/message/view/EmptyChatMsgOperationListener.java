/*
 * No-op base for ChatMsgOperationListener: seven methods get empty bodies, and the class stays
 * abstract because onShowImage and onCopyMessage are left for subclasses, which override only
 * those two plus what they need.
 */
package chat.message.view;

import com.syvitia.im.core.dao.model.ChatMsg;

public abstract class EmptyChatMsgOperationListener implements ChatMsgOperationListener {

    @Override
    public void onOpenUrl(String url, String type) {

    }

    @Override
    public void onOpenUser(String userName) {

    }

    @Override
    public void onSelectMode(boolean enabled) {

    }

    @Override
    public void onForward(ChatMsg chatMessageBean) {

    }

    @Override
    public void onDeleteMessage(ChatMsg chatMessageBean) {

    }

    @Override
    public void onRevoke(ChatMsg chatMessageBean) {

    }

    @Override
    public void onAvatarClick(ChatMsg chatMessageBean) {

    }
}

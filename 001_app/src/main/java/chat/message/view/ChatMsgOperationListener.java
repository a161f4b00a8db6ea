package chat.message.view;

import android.graphics.Point;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Registered on the delegate through ChatMsgAdapter.setOperationListener.
 */
public interface ChatMsgOperationListener {

    void onOpenUrl(String url, String type);

    void onOpenUser(String userName);

    void onShowImage(String url, String path, Point pt, boolean isFullscreen);

    void onCopyMessage(ChatMsg chatMessageBean);

    void onSelectMode(boolean enabled);

    void onForward(ChatMsg chatMessageBean);

    void onDeleteMessage(ChatMsg chatMessageBean);

    void onRevoke(ChatMsg chatMessageBean);

    /** A row's avatar was tapped, before the row opens the member's card or profile. */
    void onAvatarClick(ChatMsg chatMessageBean);
}

/*
 * Handles actions from the chat room's message views by delegating to ChatRoomFragment helpers;
 * actions not overridden keep EmptyChatMsgOperationListener's behaviour. Image viewing, revoking
 * and select mode add small checks or steps before delegating.
 */
package app.chatroom.listener;

import android.graphics.Point;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.fenbevo.ui.photo.GifImageBrowserActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import chat.message.view.EmptyChatMsgOperationListener;
import app.chat.msgxml.ChatMsgUtil;

public class ChatRoomMediaCallback extends EmptyChatMsgOperationListener {
    private final ChatRoomFragment fragment;

    public ChatRoomMediaCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpenUrl(String typeName, String phone) {
        ChatRoomFragment.openLink(fragment, typeName, phone);
    }

    @Override
    public void onShowImage(String gifUrl, String imgUrl, Point imageSize, boolean useParams) {
        // Width and height stay 0 when no size is given or useParams is true; otherwise they come
        // from imageSize. For example, size (320, 240) with useParams false gives 320 by 240.
        int width = 0;
        int height = 0;
        if (imageSize != null && !useParams) {
            width = imageSize.x;
            height = imageSize.y;
        }
        GifImageBrowserActivity.start(ChatRoomFragment.getImageBrowserContext(fragment), gifUrl, imgUrl, width, height);
    }

    @Override
    public void onCopyMessage(ChatMsg msg) {
        ChatRoomFragment.copyMessage(fragment, msg);
    }

    @Override
    public void onRevoke(ChatMsg msg) {
        // Only outgoing messages are passed on; others return silently.
        if (!ChatMsgUtil.isOutgoing(msg)) {
            return;
        }
        ChatRoomFragment.onMessageRevoked(fragment, true);
    }

    @Override
    public void onSelectMode(boolean isSelectMode) {
        // The base handler runs first; then the number of entries in the message history map is
        // passed to setCollectionEnabled.
        super.onSelectMode(isSelectMode);
        int selectedCount = ChatRoomFragment.getMessageListView(fragment).getMessageHistory().size();
        ChatRoomFragment.getSelectBottomBar(fragment).setCollectionEnabled(selectedCount);
    }

    @Override
    public void onForward(ChatMsg msg) {
        ChatRoomFragment.forwardMessage(fragment, msg);
    }
}

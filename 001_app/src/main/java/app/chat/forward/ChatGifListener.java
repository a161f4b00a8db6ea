/*
 * Message operation listener for the chat list. It overrides only the URL, image, copy, select and
 * delete callbacks of EmptyChatMsgOperationListener, and each one is forwarded to fragment
 * helpers. Copy hides the keyboard first and refreshes the fragment only when the copy succeeds.
 */
package app.chat.forward;

import android.graphics.Point;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.photo.GifImageBrowserActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import chat.message.view.EmptyChatMsgOperationListener;
import com.syvitia.util2.KeyboardUtil;

public class ChatGifListener extends EmptyChatMsgOperationListener {
    public final ChatGroupFragment chatFragment;

    public ChatGifListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onOpenUrl(String name, String value) {
        ChatGroupFragment.handlePair(chatFragment, name, value);
    }

    @Override
    public void onShowImage(String url, String localUrl, Point point, boolean isThumb) {
        // The browser's start point defaults to (0, 0) and takes the point's values only for a
        // non-null point on a full image; a thumbnail tap at (120, 340) still opens from (0, 0).
        int x = 0;
        int y = 0;
        if (point != null && !isThumb) {
            x = point.x;
            y = point.y;
        }
        // The browser is started only when the fragment has a gif container.
        if (ChatGroupFragment.getGifContainer(chatFragment) != null) {
            GifImageBrowserActivity.start(ChatGroupFragment.getGifContext(chatFragment), url, localUrl, x, y);
        }
    }

    @Override
    public void onCopyMessage(ChatMsg msg) {
        //收起键盘
        KeyboardUtil.hideKeyboard(chatFragment.bottomFragment.editText);
        //复制消息内容
        chatFragment.getMsgOperator().copyMessage(ChatGroupFragment.getGroupChatId(chatFragment), msg, isSuccess -> {
            // The done hook runs whether or not the copy succeeded, and only a successful copy
            // calls onResume.
            ChatGroupFragment.onMsgOperationDone(chatFragment);
            if (isSuccess) {
                chatFragment.onResume();
            }
        });
    }

    @Override
    public void onSelectMode(boolean visible) {
        super.onSelectMode(visible);
        // The collection button is enabled from the number of entries in the adapter's message
        // history map, read after super has handled the mode switch.
        int historySize = ChatGroupFragment.getMsgAdapter(chatFragment).getMessageHistory().size();
        chatFragment.bottomFragment.setCollectionEnabled(historySize);
    }

    @Override
    public void onDeleteMessage(ChatMsg msg) {
        ChatGroupFragment.onDeleteMsg(chatFragment, msg);
    }
}

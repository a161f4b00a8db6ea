/*
 * Turns message-operation events into fragment actions: opening a profile, browsing an image,
 * showing the send popup, updating the selection count, and removing a message from storage and
 * from the visible list.
 */
package app.chat.forward;

import android.graphics.Point;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.fenbevo.ui.photo.GifImageBrowserActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import chat.message.view.EmptyChatMsgOperationListener;

import java.util.List;

public class ChatMediaListener extends EmptyChatMsgOperationListener {
    public final ChatFragment fragment;

    public ChatMediaListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpenUser(String userName) {
        fragment.getPresenter().openUserProfile(userName, fragment.getParamBean().sourceType);
    }

    @Override
    public void onShowImage(String path, String extra, Point point, boolean ignorePoint) {
        int width = 0;
        int height = 0;

        // The size comes from point only when one is given and not ignored. Otherwise 0 by 0 is
        // passed, so a null point gives width 0 and height 0.
        if (point != null && !ignorePoint) {
            width = point.x;
            height = point.y;
        }

        GifImageBrowserActivity.start(ChatFragment.getTitleHostActivity(fragment), path, extra, width, height);
    }

    @Override
    public void onCopyMessage(ChatMsg chatMsg) {
        ChatFragment.showSendPopup(fragment, chatMsg);
    }

    @Override
    public void onSelectMode(boolean selectionEnabled) {
        super.onSelectMode(selectionEnabled);

        // The bottom bar count is the size of the adapter's history map, read after the base class
        // has handled the mode change.
        int selectedMessageCount = ChatFragment.getChatAdapter(fragment).getMessageHistory().size();

        fragment.bottomFragment.setSelectedCount(selectedMessageCount);
    }

    @Override
    public void onForward(ChatMsg chatMsg) {
        super.onForward(chatMsg);

        // The presenter deletes the message first. The adapter's list then drops it in place, and
        // the removal is announced at that same index so the rows stay in line with the list.
        fragment.getPresenter().prepareDelete(chatMsg.getChatFriend());
        fragment.getPresenter().deleteMessage(chatMsg);

        if (fragment.getAdapter() != null) {
            List<ChatMsg> messages = fragment.getAdapter().getMessages();
            int index = messages.indexOf(chatMsg);

            // A message missing from the list (index -1) leaves the view untouched.
            if (index != -1) {
                messages.remove(index);

                fragment.getAdapter().notifyItemRemovedSafely(index);
            }
        }

    }


}

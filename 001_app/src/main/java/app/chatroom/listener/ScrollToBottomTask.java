/*
 * Runnable posted from ChatRoomInputCallback.onPanelShown that scrolls the fragment's scroll view
 * down by the full vertical scroll range of the range view, reaching the fragment through the
 * callback's public field.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;

public class ScrollToBottomTask implements Runnable {
    private ChatRoomInputCallback inputCallback;

    public ScrollToBottomTask(ChatRoomInputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public void run() {
        ChatRoomFragment.getScrollView(inputCallback.fragment).scrollBy(0, ChatRoomFragment.getScrollRangeView(inputCallback.fragment).computeVerticalScrollRange());
    }
}

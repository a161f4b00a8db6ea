/*
 * Scrolls the group chat list to its bottom when run, reaching the fragment through the bottom
 * listener's package-visible field; if the list or its adapter is null, nothing happens.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

public class ChatGroupScrollRunnable implements Runnable {
    private final ChatGroupBottomListener bottomListener;

    public ChatGroupScrollRunnable(ChatGroupBottomListener chatGroupBottomListener) {
        this.bottomListener = chatGroupBottomListener;
    }

    @Override
    public void run() {
        if (bottomListener.chatGroupFragment.recyclerView != null && bottomListener.chatGroupFragment.getAdapter() != null) {
            // Scrolling by the whole vertical range is at least the remaining distance, so the
            // list ends at its bottom.
            bottomListener.chatGroupFragment.recyclerView.scrollBy(0, bottomListener.chatGroupFragment.recyclerView.computeVerticalScrollRange());
        }
    }
}

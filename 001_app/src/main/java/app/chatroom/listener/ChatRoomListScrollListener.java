/*
 * Uses the sidebar's loading flag as a two-step latch for closing the sidebar. Any scroll clears
 * the flag, and the first idle stop at the top sets it. A second idle stop at the top with no
 * scroll in between hides the popup.
 */
package app.chatroom.listener;

import android.support.v7.widget.RecyclerView;

public class ChatRoomListScrollListener extends RecyclerView.OnScrollListener {

    public final ChatRoomSidebarPopup sidebar;

    public ChatRoomListScrollListener(ChatRoomSidebarPopup chatRoomSidebarPopup) {
        this.sidebar = chatRoomSidebarPopup;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        sidebar.setLoading(sidebar, false);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && sidebar.isAtTop(sidebar.getRecyclerView(sidebar))) {
            if (sidebar.isLoading(sidebar)) {
                sidebar.hideIfIdle(sidebar);
            } else {
                sidebar.setLoading(sidebar, true);
            }
        }
    }
}
